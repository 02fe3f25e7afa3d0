/*
 * Abstract base for animator wrappers: it holds the target set through setTarget and declares the
 * setup, start, update, cancel and end steps that subclasses implement.
 */
package internal;

import android.animation.Animator;

abstract class BaseAnimator<T extends Animator> {
    protected AnimationTarget target;
    /**
     * Fixed-size scratch buffers, two floats and one int, for subclasses to fill.
     */
    protected final float[] floatValues = new float[2];
    protected final int[] intValues = new int[1];

    public abstract void start();

    public abstract void start(AnimationCallbacks.OnFinishedListener onAnimationFinishedListener);

    abstract void cancel();

    abstract void end();

    protected BaseAnimator() {
    }

    protected final void setTarget(AnimationTarget target) {
        this.target = target;
    }

    abstract void setup();

    public abstract void update();
}
