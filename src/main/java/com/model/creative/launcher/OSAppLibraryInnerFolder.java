/*
 * Shows up to four small app icons in a fixed 2-by-2 set of ImageViews from its own inflated
 * layout. setData skips the first three views of the given app list and copies the icons of the
 * next four into the slots in order. Slots with no app are made invisible.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class OSAppLibraryInnerFolder extends ConstraintLayout {

    private final ImageView appOne;
    private final ImageView appTwo;
    private final ImageView appThree;
    private final ImageView appFour;
    private final Context mContext;
    /**
     * Fills the slots in the order one, two, three, four; setData relies on this order.
     */
    private final ArrayList<ImageView> imgs = new ArrayList<ImageView>();
    public OSAppLibraryInnerFolder(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.activity_os_app_library_inner_folder, this);
        appOne = findViewById(R.id.app_one);
        appTwo = findViewById(R.id.app_two);
        appThree = findViewById(R.id.app_three);
        appFour = findViewById(R.id.app_four);
        imgs.add(appOne);
        imgs.add(appTwo);
        imgs.add(appThree);
        imgs.add(appFour);
    }

    public final void setData(ArrayList<View> appsList) {

        // The first three views are shown elsewhere; the rest fill the small icons.
        ArrayList<View> childrenList = (ArrayList)appsList.clone();
        // Three remove(0) calls drop the first three views; a list with fewer than three throws
        // IndexOutOfBoundsException.
        childrenList.remove(0);
        childrenList.remove(0);
        childrenList.remove(0);
        // For example, with 5 views, views 3 and 4 fill appOne and appTwo, and appThree and
        // appFour are hidden.
        for(int i=0;i<imgs.size();i++) {
            if(childrenList.size()>i) {
                imgs.get(i).setVisibility(VISIBLE);
                // Each view used here must be a BubbleTextView whose icon is a FastBitmapDrawable,
                // or the casts throw ClassCastException.
                BubbleTextView btv = (BubbleTextView) childrenList.get(i);
                // its own drawable: the slot sizes its background, which would shrink the app's icon in the category
                Drawable draw = new FastBitmapDrawable(((FastBitmapDrawable) btv.getIcon()).getBitmap());
                imgs.get(i).setBackgroundDrawable(draw);
            }else{
                // INVISIBLE keeps the empty slot's space, so the icons that are shown do not
                // shift.
                imgs.get(i).setVisibility(INVISIBLE);
            }
        }
    }
}
