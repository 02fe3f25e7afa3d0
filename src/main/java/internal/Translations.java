package internal;

/** Another name of the app's translations, {@link o.TranslationManager}. */
public final class Translations {
    private Translations() {
    }

    public static o.TranslationManager getInstance() {
        return o.TranslationManager.getInstance();
    }
}
