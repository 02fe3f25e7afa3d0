package internal;

/** The app's settings the login config reads: the setting {@code prirero.login.config.url}, empty when unset. */
public final class Settings {
    public String getLoginConfigUrl() {
        return System.getProperty("prirero.login.config.url", "");
    }
}
