/*
 * Holds one of two things in the scrubber field. With a scrubber, columns is the per-row count
 * used by selectRow. With a list of effects built through AppUtils, columns ends as the number
 * built.
 */
package app.pager;

import com.welrovan.select.view.BaseRecyclerViewScrubber;

import java.util.ArrayList;

import app.util5.AppUtils;

public final class RowSelector {
    public int columns;
    public final Object scrubber;

    public RowSelector(BaseRecyclerViewScrubber scrubber, int columns) {
        this.scrubber = scrubber;
        this.columns = columns;
    }

    /**
     * Finds the sections whose positions fall in the given row and passes that range to
     * setSectionRange. Example with 4 columns, section positions 0, 2, 5, 9 and row 1: the first
     * match is 5, which is not a row start, so the range begins one section earlier. The end scan
     * stops at 9, which lies in row 2, and steps back, giving sections 1 to 2.
     */
    public void selectRow(int row) {
        int first = 0;
        BaseRecyclerViewScrubber scrubberView;
        int perRow;
        while (true) {
            scrubberView = (BaseRecyclerViewScrubber) this.scrubber;
            Integer position = (Integer) scrubberView.positionMap.get(scrubberView.sections.getLabel(first));
            // A label without a position ends the call without changing the range.
            if (position == null) {
                return;
            }
            int value = position;
            perRow = this.columns;
            if (value / perRow == row) {
                if (position.intValue() % perRow != 0) {
                    first--;
                }
                first = Math.max(0, first);
                break;
            }
            // If no section lies in the row, first ends on the last section and the range is that
            // one section.
            if (first == scrubberView.sections.getCount() - 1) {
                break;
            }
            first++;
        }
        int last;
        if (first != scrubberView.sections.getCount() - 1) {
            last = Math.min(scrubberView.sections.getCount() - 1, first + 1);
            while (true) {
                Integer position = (Integer) scrubberView.positionMap.get(scrubberView.sections.getLabel(last));
                // Here a missing position is skipped instead of ending the scan.
                if (position != null && position.intValue() / perRow != row) {
                    last--;
                    break;
                }
                if (last == scrubberView.sections.getCount() - 1) {
                    break;
                }
                last++;
            }
        } else {
            last = first;
        }
        scrubberView.setSectionRange(first, last);
    }

    public RowSelector(AppUtils appUtils, int[] sizes, int[] ranges, int[] colors, int[] numOfType, int[] resourcesOfType) {
        // Each type i contributes numOfType[i] effects, so {2, 3} builds five and leaves columns
        // at 5; mismatched array lengths throw before anything is built.
        if (numOfType.length != resourcesOfType.length) {
            throw new IllegalArgumentException("numOfType.length(" + numOfType.length + ") != resourcesOfType.length(" + resourcesOfType.length + ")");
        }
        this.scrubber = new ArrayList();
        this.columns = 0;
        for (int i = 0; i < numOfType.length; i++) {
            for (int j = 0; j < numOfType[i]; j++) {
                this.columns++;
                ((ArrayList) this.scrubber).add(appUtils.buildEffect(sizes, ranges, colors, i, resourcesOfType));
            }
        }
    }

    /**
     * Same as the previous constructor, except that each effect receives types[i] instead of the
     * loop index.
     */
    public RowSelector(AppUtils appUtils, int[] sizes, int[] ranges, int[] colors, int[] types, int[] numOfType, int[] resourcesOfType) {
        if (numOfType.length != resourcesOfType.length) {
            throw new IllegalArgumentException("numOfType.length(" + numOfType.length + ") != resourcesOfType.length(" + resourcesOfType.length + ")");
        }
        this.scrubber = new ArrayList();
        this.columns = 0;
        for (int i = 0; i < numOfType.length; i++) {
            for (int j = 0; j < numOfType[i]; j++) {
                this.columns++;
                ((ArrayList) this.scrubber).add(appUtils.buildEffect(sizes, ranges, colors, types[i], resourcesOfType));
            }
        }
    }

    /**
     * Builds count pixel buffers with identical arguments; columns equals count.
     */
    public RowSelector(AppUtils appUtils, int[] sizes, int[] ranges, int[] colors, int count) {
        this.scrubber = new ArrayList();
        this.columns = count;
        for (int i = 0; i < count; i++) {
            ((ArrayList) this.scrubber).add(appUtils.buildPixelBuffer(sizes, ranges, colors));
        }
    }
}
