/*
 * Forwards each received value, taken as a list of drawable providers, to the owning thumbnail bar
 * controller's current adapter.
 */
package o;

import java.util.List;

public final class DrawableProvidersUpdater implements ValueConsumer {
    private ThumbnailBarController owner;

    public DrawableProvidersUpdater(ThumbnailBarController owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        ThumbnailBarController owner = this.owner;
        List drawableProviders = (List) value;
        ThumbnailAdapter activeAdapter = owner.adapter;
        // The adapter is read on every call, so a list that arrives while no adapter is set is
        // dropped.
        if (activeAdapter != null) {
            activeAdapter.setDrawableProviders(drawableProviders);
        }
    }
}
