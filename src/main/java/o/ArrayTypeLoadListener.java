/*
 * Load listener that keeps the default failure handling and then notifies its LoadingController
 * through access$5200.
 */
package o;

final class ArrayTypeLoadListener extends LoadListeners.Default
{
    private LoadingController arrayType;
    
    ArrayTypeLoadListener(final LoadingController arrayType) {
        this.arrayType = arrayType;
    }
    
    @Override
    public final void onLoadingFailed(final Exception ex) {
        super.onLoadingFailed(ex);
        LoadingController.access$5200(this.arrayType);
    }
}
