package o;

/**
 * An app lock reset as its e-mailed link brings it back: the reset code and the address the link was
 * sent to.
 */
public final class ResetCodeInfo {
    public final String code;
    public final String email;

    public ResetCodeInfo(String code, String email) {
        this.code = code;
        this.email = email;
    }
}
