package androidx.core.content.res;

import android.widget.ImageView;

import app.freestyle.adapter.BitmapHolder;

/**
 * One Runnable class serving several unrelated targets; kind picks the branch and the classes that
 * target and arg are cast to. Each part writes the branches of its own targets.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public a_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                // A themed free-style icon is ready.
                ((ImageView) target).setImageBitmap(((BitmapHolder) arg).bitmap);
                break;
            case 7:
                // The frame view was saved as a picture (LandeTiaView.imagePath): the caller goes on.
                ((Runnable) target).run();
                break;
            default:
                break;
        }
    }
}
