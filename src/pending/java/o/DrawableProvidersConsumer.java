/*
 * A result consumer that casts each accepted value to a List and hands it to the host's drawable
 * provider manager as its new providers.
 */
package o;

import java.util.List;

public final class DrawableProvidersConsumer implements ResultConsumer {
    private DrawableProviderHost host;

    @Override
    public final void accept(Object obj) {
        this.host.drawableProviderManager.setDrawableProviders((List) obj);
    }

    public DrawableProvidersConsumer(DrawableProviderHost drawableProviderHost) {
        this.host = drawableProviderHost;
    }
}
