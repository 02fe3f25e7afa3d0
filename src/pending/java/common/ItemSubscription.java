package common;

public interface ItemSubscription<T> extends ItemSource<T>, UpstreamSubscription {
}
