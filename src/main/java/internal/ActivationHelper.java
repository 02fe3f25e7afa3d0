/*
 * Fetches the login configuration JSON from the URL in the settings, or from the app's default URL
 * when that setting is empty, and parses it into an ActivationInfo whose i18n map is kept in
 * static state for the get methods. Any failure to fetch or parse it, or a result with no pages,
 * is logged, reported as error 1720 and replaced by the bundled fallback asset.
 */
package internal;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class ActivationHelper {
    private static final App appContext = App.instance;
    private static Map<String, Object> i18nStrings;
    private static final Translator translator = ServiceLocator.translator();
    private static final String TAG = "ActivationHelper";

    public static ActivationInfo load() throws IOException {
        ActivationInfo confObj = null;
        String url = ServiceLocator.settings().getLoginConfigUrl();
        if (url.isEmpty()) {
            url = appContext.getDefaultLoginConfigUrl();
        }
        HttpRequest request = new HttpRequest(Urls.resolve(url));
        try {
            // Try-with-resources closes the stream even when parsing throws.
            try (InputStream iStream = request.execute().body().byteStream()) {
                confObj = (ActivationInfo) ObjectMapperFactory.getMapper().readValue(iStream, ActivationInfo.class);
            }
            i18nStrings = confObj.i18n;
            if (confObj.pages == null) {
                throw new Exception("no pages from the api");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Unable to load login config [1720]", e);
            ErrorNotifier.show(1720, "activation.login_conf_failed");
            confObj = loadFallback();
        }
        return confObj;
    }

    public static ActivationInfo loadFallback() throws IOException {
        // Cleared first, so a failed asset read leaves get returning an empty string rather than
        // strings from an earlier config.
        i18nStrings = null;
        InputStream fallbackConfig = appContext.getResources().getAssets().open("login_conf_fallback.json");
        ActivationInfo data = (ActivationInfo) ObjectMapperFactory.getMapper().readValue(fallbackConfig, ActivationInfo.class);
        fallbackConfig.close();
        i18nStrings = data.i18n;
        return data;
    }

    public static String get(String key) {
        if (i18nStrings == null) {
            return "";
        }
        return translator.translate(key, i18nStrings);
    }

    /**
     * Before any load this returns an empty string even when a default is given; a null or empty
     * key uses the default, and a lookup result equal to the key, ignoring case, counts as
     * untranslated.
     */
    public static String get(String key, String defaultValue) {
        if (i18nStrings == null) {
            return "";
        }
        if (key == null || key.isEmpty()) {
            return translator.resolvePlain(defaultValue);
        }
        String val = translator.lookup(key, i18nStrings);
        if (val.equalsIgnoreCase(key)) {
            return translator.resolveFallback(defaultValue);
        }
        return translator.translate(key, i18nStrings);
    }
}
