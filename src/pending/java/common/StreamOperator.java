package common;

public interface StreamOperator<Downstream, Upstream> {
    StreamSubscriber<? super Upstream> apply() throws Exception;
}
