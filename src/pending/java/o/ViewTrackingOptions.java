/*
 * Merges request, registration, interceptor, sampling, batch, root-manager, lifecycle and site
 * options in one interface with no members of its own.
 */
package o;

public interface ViewTrackingOptions extends RequestOptions, RootRegistrationOptions, InterceptorOptions, SamplingOptions, BatchOptions, SecondaryInterceptorOptions, RootManagerOptions, RootUnregistrationOptions, LifecycleOptions, SiteOptions {
}
