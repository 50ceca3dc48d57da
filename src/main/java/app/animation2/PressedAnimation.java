/*
 * StateAnimation that StateAnimator registers for both the pressed and the focused state sets.
 */
package app.animation2;

public final class PressedAnimation extends StateAnimation {
    public PressedAnimation(StateAnimator stateAnimator) {
        super(stateAnimator);
    }
}
