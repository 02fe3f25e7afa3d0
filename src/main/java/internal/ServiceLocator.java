package internal;

/** {@code internal}'s view of the app's services, handing on to {@link common.ServiceLocator}. */
public final class ServiceLocator {
    private static final Settings SETTINGS = new Settings();

    private ServiceLocator() {
    }

    public static Translator translator() {
        return new Translator(common.ServiceLocator.translator());
    }

    public static Settings settings() {
        return SETTINGS;
    }
}
