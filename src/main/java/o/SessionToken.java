/*
 * Holds an id and token pair that round-trips through a semicolon-joined string. New instances get
 * a random UUID id and TokenProvider's current token.
 */
package o;

import java.util.UUID;

public final class SessionToken {

    public String id;
    public String token;
    private static String SEPARATOR = ";";

    public SessionToken() {
        id = UUID.randomUUID().toString();
        token = TokenProvider.INSTANCE.getToken();
    }

    public SessionToken(String str) {
        if (str != null) {
            // Only the first two pieces are kept. Input with no semicolon fails with
            // ArrayIndexOutOfBoundsException.
            String[] tmp = str.split(";");
            id = tmp[0];
            token = tmp[1];
        } else {
            throw new RuntimeException("String is NULL!");
        }
    }

    @Override
    public final String toString() {
        return id + SEPARATOR + token;
    }
}
