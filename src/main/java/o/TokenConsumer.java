/*
 * Ignores the accepted object, and on each accept call passes the held token to
 * TokenHandler.access$5100.
 */
package o;

public final class TokenConsumer implements isOutputAsCData {
    private Token token;

    public TokenConsumer(Token token) {
        this.token = token;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        TokenHandler.access$5100(this.token);
    }
}
