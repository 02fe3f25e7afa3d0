package o;

/** A token that {@link TokenConsumer} holds and passes on to {@link TokenHandler}. */
public final class Token {
    public final String value;

    public Token(String value) {
        this.value = value;
    }
}
