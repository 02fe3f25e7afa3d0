package common;

public interface CompletionSource {
    void subscribe(CompletionObserver observer);
}
