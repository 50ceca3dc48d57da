/*
 * Records the chosen visibility on the activity and swaps its play button image once an animation
 * finishes, so the flag and the icon change together.
 */
package app.cyvoto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.liveeffectlib.cyvoto.CyvoToActivity;

public final class CyvoToEndListener extends AnimatorListenerAdapter {
    public final CyvoToActivity activity;
    public final boolean visible;
    
    public CyvoToEndListener(CyvoToActivity activity, boolean visible) {
        super();
        this.activity = activity;
        this.visible = visible;
    }
    
    /**
    * 动画结束时的回调方法，更新状态并切换图标
    * @param animator 动画对象
    */
    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.visible = visible;
        // The image resource depends only on the visible flag given at construction.
        activity.binding.playImage.setImageResource(visible ? 2131231716 : 2131231714);
    }
}
