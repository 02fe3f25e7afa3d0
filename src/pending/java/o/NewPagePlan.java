package o;

public interface NewPagePlan {
    /**
     * Runs the plan and reports its outcome to the given {@link Callback}.
     */
    void show(final Callback callback);

    /**
     * Receives the outcome of a plan.
     */
    interface Callback {
        /**
         * Called with the page that should be added.
         */
        void onNewPageReady(final Config$PropagationStyle newPage);

        /**
         * Called when no page will be added.
         */
        void onCancelled();
    }
}
