package com.model.creative.launcher;

/**
 * Runnable whose kind picks the action: 0 ends the slide animation of a dock icon after a dock
 * gesture (the target is the icon's CellLayout.CellInfo).
 */
final class HotseatClosure implements Runnable {
    private final Object target;
    private final int kind;

    HotseatClosure(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            CellLayout.CellInfo cellInfo = (CellLayout.CellInfo) target;
            if (cellInfo.cell != null) {
                cellInfo.cell.clearAnimation();
            }
        }
    }
}
