package internal;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Tells the user of an error: the translated message with its code, as a toast on the main thread. */
public final class ErrorNotifier {
    private ErrorNotifier() {
    }

    public static void show(int code, String i18nKey) {
        String text = common.ServiceLocator.translator().translate(i18nKey) + " [" + code + "]";
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(common.MainApplication.instance, text, Toast.LENGTH_LONG).show());
    }
}
