package com.liveeffectlib.newtoncradle;

import com.model.creative.launcher.R;
import com.liveeffectlib.JalraRoItem;

/**
 * Newton's cradle: swinging balls, plain or showing the user's pictures (picSize scales them,
 * picShape 0 round, 1 square).
 */
public class NewtonCradleItem extends JalraRoItem {
    public float picSize = 1f;
    public int picShape;

    public NewtonCradleItem() {
        super(R.drawable.ic_effect_newton_cradle, R.string.effect_newton_cradle, "newton_cradle");
    }

    public NewtonCradleItem(String name) {
        super(name);
    }
}
