package o;

/** Where a passed-on {@link Token} goes: the handler keeps the latest one it was given. */
public final class TokenHandler {
    private static volatile Token latest;

    private TokenHandler() {
    }

    public static Token latest() {
        return latest;
    }

    public static void access$5100(Token token) {
        latest = token;
    }
}
