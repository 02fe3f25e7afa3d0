package o;

/**
 * The app lock reset that is waiting for its e-mailed link: the reset code, and the address it was
 * sent to when one is known.
 */
public final class ResetCodeInfo {
    public final String code;
    public final String email;

    public ResetCodeInfo(String code, String email) {
        this.code = code;
        this.email = email;
    }
}
