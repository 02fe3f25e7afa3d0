/*
 * Wraps an ImageSource so that only the first close reaches the wrapped source. The flag is tested
 * and set under the instance lock, so concurrent closes forward a single close.
 */
package o;

public final class CloseOnceImageSource extends ImageSourceWrapper {
    private boolean closed = false;

    public CloseOnceImageSource(ImageSource source) {
        super(source);
    }

    @Override // app.ImageSourceWrapper
    public final void close() {
        synchronized (this) {
            if (!this.closed) {
                this.closed = true;
                super.close();
            }
        }
    }
}
