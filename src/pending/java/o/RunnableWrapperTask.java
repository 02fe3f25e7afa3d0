/*
 * Adapts a plain Runnable to Task by running it from execute().
 */
package o;

final class RunnableWrapperTask extends Task {

    private Runnable runnable;

    RunnableWrapperTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        runnable.run();
    }
}
