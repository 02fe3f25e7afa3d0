/*
 * Resource handler that takes the resource from its holder and closes it only if the future for
 * that resource fails; on success the resource stays open.
 */
package o;

final class CloseOnSubscribe extends CloseableHandler
{
    @Override
    final CloseableResource extractResource(final ResourceHolder holder) {
        return holder.getResource();
    }
    
    // Closes the resource when its future fails.
    @Override
    final void attachResource(final CloseableResource resource) {
        CallbackSupport.addCallback(this.futureFor(resource), new ResultCallback() {
            @Override
            public final void onSuccess(final Object o) {
            }
            
            @Override
            public final void onFailure(final Throwable t) {
                resource.close();
            }
        }, ExecutorProvider.defaultExecutor());
    }
    
    /**
     * No-op, so in this class resources are closed only by the failure callback.
     */
    @Override
    final void release() {
    }
}
