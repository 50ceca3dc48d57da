/*
 * Forwards a tap on a theme row to the adapter's item click listener with the captured position,
 * passing a null parent, a null view and an id of 0.
 */
package app.clock;

import android.view.View;
import android.widget.AdapterView;

/**
 * 时钟主题点击事件
 */
public final class ThemeItemClickListener implements View.OnClickListener {
    
    public final ThemeAdapter adapter;
    public final int        position;
    
    public ThemeItemClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so one set after binding still gets the click.
        AdapterView.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(null, null, position, 0L);
        }
    }
}
