/*
 * StateAnimation that StateAnimator registers for the empty state set STATE_NONE.
 */
package app.animation2;

public final class IdleAnimation extends StateAnimation {
    public IdleAnimation(StateAnimator stateAnimator) {
        super(stateAnimator);
    }
}
