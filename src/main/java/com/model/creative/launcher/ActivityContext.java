package com.model.creative.launcher;

/** An activity that hosts home-screen views (the Launcher): the views reach its parts through it. */
public interface ActivityContext {
    Workspace getWorkspace();

    DragLayer getDragLayer();

    /** The grid and icon sizes of this device (the dock reads them). */
    DeviceProfile getDeviceProfile();
}
