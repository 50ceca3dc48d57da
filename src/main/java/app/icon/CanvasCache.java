/*
 * Keeps one reusable object per thread, chosen by mode: mode 0 gives each thread a three-element
 * double array, and any other mode gives a Canvas. In mode 1, get() also installs anti-aliasing
 * and bitmap filtering on that canvas before returning it.
 */
package app.icon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

/**
 * Thread has one instance
 */
public final class CanvasCache extends ThreadLocal
{
    public final int mode;
    public CanvasCache(int _mode)
    {
        mode = _mode;
    }    
    
    /**
     * Casts the thread's stored value to Canvas, so it throws ClassCastException in mode 0. A new
     * draw filter replaces any earlier one on each call.
     */
    public Canvas prepareCanvas()
    {
        Canvas canvas = (Canvas) super.get();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(
                0, 
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return canvas;
    }
    
    @Override
    public final Object initialValue()
    {
        switch(mode)
        {
        case 0: return (new double[3]);
        default:
            return(new Canvas());
        }
    }
    
    @Override
    public Object get()
    {
        switch (mode)
        {
        case 1: return prepareCanvas();
        default:
            return super.get();
        }
    }
}
