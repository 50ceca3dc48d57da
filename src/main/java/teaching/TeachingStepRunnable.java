package teaching;

/**
 * The teaching overlay's step runnables (next step, back to the desktop), posted on its view; kind
 * picks the job. Their kinds are added with the steps that post them.
 */
public final class TeachingStepRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TeachingStepRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        throw new IllegalStateException("no job for kind " + kind);
    }
}
