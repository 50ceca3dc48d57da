/*
 * Gives each thread one reusable Rect, or a three-element double array in mode 0. sizedRect resets
 * the thread's Rect to origin 0,0 with the given width and height and returns that same instance.
 * Callers must not hold it across calls, and in mode 0 the cast throws ClassCastException.
 */
package app.icon;

import android.graphics.Rect;

/**
 * Thread specific re-used instances of the classes.
 */
public final class RectCache extends ThreadLocal
{
    public final int mode;
    
    public RectCache(int _mode)
    {
        mode = _mode;
    }    
    
    public Rect sizedRect(int width, int height)
    {
        Rect rect = (Rect) super.get();
        rect.set(0,0,width, height);
        return rect;
    }
    
    @Override
    public final Object initialValue()
    {
        switch(mode)
        {
        case 0: return (new double[3]);
        default: return(new Rect());
        }
    }
    
    @Override
    public Object get()
    {
        switch (mode)
        {
        case 1: return super.get();
        default: return super.get();
        }
    }
}
