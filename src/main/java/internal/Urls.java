package internal;

/** Turns a configured URL into one to request: absolute URLs stay, paths are taken relative to the API's base URL. */
public final class Urls {
    private Urls() {
    }

    public static String resolve(String url) {
        if (url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            return url;
        }
        String path = url.startsWith("/") ? url.substring(1) : url;
        return o.ApiConfig.baseUrl() + path;
    }
}
