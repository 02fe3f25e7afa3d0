package o;

/**
 * The document that the share view sends next: attached by the document screen, taken by the
 * share view. While one is attached and not taken, sharing is busy.
 */
public final class SharePayload {
    private static final SharePayload instance = new SharePayload();
    private volatile ShareSeparator attached;

    private SharePayload() {
    }

    public static SharePayload getInstance() {
        return instance;
    }

    /** A document can be shared when its screen allows file sharing. */
    public static boolean canShare(ShareSeparator separator) {
        return separator.document != null && separator.document.isFileSharingEnabled();
    }

    public static synchronized boolean isBusy() {
        return instance.attached != null;
    }

    public synchronized void attach(ShareSeparator separator) {
        attached = separator;
    }

    /** The attached document (null when none), which is no longer attached after this call. */
    public synchronized ShareSeparator take() {
        ShareSeparator result = attached;
        attached = null;
        return result;
    }
}
