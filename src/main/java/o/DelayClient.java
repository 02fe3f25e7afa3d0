package o;

/** What a DelayHandler tells when its delay ends (a delayed reload receiver). */
public interface DelayClient {
    void onDelayFinished();
}
