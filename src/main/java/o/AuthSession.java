/*
 * Holds a token and user account pair, refusing null for either, and renders them as one string
 * for callers.
 */
package o;

public final class AuthSession {
    private String token;
    private String userAccount;

    public AuthSession(String token, String userAccount) {
        if (token == null) {
            throw new RuntimeException("Token is NUll!");
        } else if (userAccount == null) {
            throw new RuntimeException("UserAccount is NULL!");
        } else {
            this.token = token;
            this.userAccount = userAccount;

        }
    }

    /**
     * Joins the two with a semicolon, so token t1 and account u1 give t1;u1.
     */
    @Override
    public String toString() {
        return this.token + ";" + this.userAccount;
    }
}
