package common;

/**
 * Builds the Subscriber that faces upstream each time apply is called.
 */
public interface StreamOperator<Downstream, Upstream> {
    org.reactivestreams.Subscriber<? super Upstream> apply() throws Exception;
}
