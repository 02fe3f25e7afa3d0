package internal;

import java.util.Map;

/** Translation of keys against a document's own strings, handing on to the app's {@link o.Translator}. */
public final class Translator {
    private final o.Translator translator;

    public Translator(o.Translator translator) {
        this.translator = translator;
    }

    /** The key's text in the user's language from the given strings (the key itself when none). */
    public String translate(String key, Map<String, Object> strings) {
        return translator.translate(key, strings);
    }

    /** The key's text from the given strings, the key itself when it has none. */
    public String lookup(String key, Map<String, Object> strings) {
        return translator.translate(key, strings);
    }

    /** A default given as plain text, with its placeholders filled. */
    public String resolvePlain(String value) {
        return translator.format(value);
    }

    /** A default looked up in the app's own translations (itself when it has none). */
    public String resolveFallback(String value) {
        return translator.translate(value);
    }
}
