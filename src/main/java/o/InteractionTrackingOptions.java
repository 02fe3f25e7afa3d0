/*
 * Combines request, sampling, batch, descendant, descendant-fragment and interceptor option
 * builders in one interface with no members of its own.
 */
package o;

public interface InteractionTrackingOptions extends RequestOptions.Builder, SamplingOptions.Builder, BatchOptions.Builder, DescendantOptions, DescendantFragmentOptions, InterceptorOptionsBuilder {
}
