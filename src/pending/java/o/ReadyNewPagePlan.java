package o;

import com.pspdfkit.internal.ik;

/**
 * A new page plan that doesn't require any user input and just reports the page it was given.
 */
public final class ReadyNewPagePlan implements NewPagePlan {
    private final Config$PropagationStyle newPage;

    public ReadyNewPagePlan(final Config$PropagationStyle newPage) {
        ik.a(newPage, "newPage");
        this.newPage = newPage;
    }

    @Override
    public final void show(final Callback callback) {

        callback.onNewPageReady(this.newPage);
    }
}
