package internal;

import android.content.res.Resources;

/** The app as the first commit's loaders see it: {@link common.MainApplication}, with the login config's default URL. */
public final class App {
    public static final App instance = new App();

    private App() {
    }

    public Resources getResources() {
        return common.MainApplication.instance.getResources();
    }

    /**
     * The login config's default URL. The first commit names none; it is built on the API's base URL as
     * neighbouring requests are (a guess: the path is named after the bundled fallback, login_conf).
     */
    public String getDefaultLoginConfigUrl() {
        return o.ApiConfig.baseUrl() + "login_conf";
    }
}
