/*
 * Gives the grid item at position 0 four spans and every other item one span, so the first item
 * fills a row in a four-span grid.
 */
package app.editor;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.editlib.EditInfoActivity;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final EditInfoActivity activity;

    public HeaderSpanSizeLookup(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // 第一项是标题，占满整行
        return position == 0 ? 4 : 1;
    }
}
