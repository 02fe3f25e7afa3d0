package o;

/**
 * Whether the diagnostic sign-in has succeeded in this run of the app.
 */
public final class DiagnosticSession {
    public static final DiagnosticSession INSTANCE = new DiagnosticSession();

    private boolean signedIn;

    private DiagnosticSession() {
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }
}
