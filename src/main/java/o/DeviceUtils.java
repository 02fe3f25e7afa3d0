/*
 * Static helpers for device facts and small UI chores: density-based unit conversion, camera and
 * fingerprint checks, showing and hiding the soft keyboard, SDK-level tests, and a lazily filled
 * language cache. Display metrics and density are read once, when the class loads, so later
 * configuration changes do not reach dpToPx or scaleByDensity. The locale, mappedLanguage and
 * cachedLanguage fields share state and are filled on first use. resetLanguageCache clears all
 * three, so the next getter reads Locale.getDefault() again.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import common.MainApplication;

import java.util.Locale;

public final class DeviceUtils {
    /**
     * MainApplication.getInstance() must already return the running application when this class
     * first loads, because the metrics below are read from it in the static initialiser.
     */
    private static MainApplication app = MainApplication.getInstance();
    private static String cachedLanguage;
    private static DisplayMetrics displayMetrics = app.getApplicationContext().getResources().getDisplayMetrics();
    private static float density = displayMetrics.density;
    private static Locale locale;
    private static String mappedLanguage;

    public static float dpToPx(float f) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is f times the density; for
        // example, 16 at density 2.0 gives 32 pixels.
        return TypedValue.applyDimension(1, f, displayMetrics);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean hasCamera(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Both checks must pass: CameraManager reports at least one camera id, and the package
        // manager declares the camera feature.
        if (getCameraCount(context) > 0) {
            return packageManager.hasSystemFeature("android.hardware.camera");
        }
        return false;
    }

    private static int getCameraCount(Context context) {
        try {
            return ((CameraManager) context.getSystemService("camera")).getCameraIdList().length;
        } catch (CameraAccessException e) {
            return 0;
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            // When the view is not the active input target, the request goes through
            // showKeyboardDelayed instead of being sent now; flag 2 is
            // InputMethodManager.SHOW_FORCED.
            if (inputMethodManager.isActive(view)) {
                inputMethodManager.showSoftInput(view, 2);
            } else {
                showKeyboardDelayed(context, view);
            }
        }
    }

    public static void showKeyboardDelayed(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            // The manager is looked up now and captured by the lambda, which runs on the view's
            // message queue after 500 ms.
            view.postDelayed(() -> inputMethodManager.showSoftInput(view, 2), 500L);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity, false);
    }

    public static void hideKeyboard(Activity activity, boolean clearFocus) {
        // Without a focused view there is no window token to pass, so the call does nothing.
        if (activity != null && activity.getCurrentFocus() != null) {
            View currentFocus = activity.getCurrentFocus();
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            if (clearFocus) {
                currentFocus.clearFocus();
            }
        }
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static String getAndroidVersionName() {
        int i = Build.VERSION.SDK_INT;
        // SDK levels 21 to 28 map to fixed version strings; any other level falls back to
        // Build.VERSION.RELEASE, so level 29 returns whatever the device reports.
        if (i != 28) {
            switch (i) {
                case 21:
                    return "5.0";
                case 22:
                    return "5.1";
                case 23:
                    return "6.0";
                case 24:
                    return "7.0";
                case 25:
                    return "7.1";
                case 26:
                    return "8.0";
                case 27:
                    return "8.1";
                default:
                    return Build.VERSION.RELEASE;
            }
        } else {
            return "9.0";
        }
    }

    public static boolean hasFingerprintHardware(Context context) throws SecurityException {
        // FingerprintManager exists only from API 23; older devices always report no hardware.
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
            if (fingerprintManager != null) {
                return fingerprintManager.isHardwareDetected();
            }
        }
        return false;
    }

    // Maps legacy ISO 639 language codes to their current forms.
    private static String normalizeLanguage(String str) {
        // Lowercasing first lets "IW" and "iw" map alike; for example, "IN" becomes "id", while
        // "en" is returned unchanged.
        str = str.toLowerCase().intern();
        // 65535 marks no match, and 0, 1 and 2 select the three replacements; the hash only
        // narrows the candidate, and equals decides.
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 3365) {
            if (hashCode != 3374) {
                if (hashCode == 3391 && str.equals("ji")) {
                    c = 2;
                }
            } else if (str.equals("iw")) {
                c = 1;
            }
        } else if (str.equals("in")) {
            c = 0;
        }
        if (c == 0) {
            return "id";
        }
        if (c == 1) {
            return "he";
        }
        if (c != 2) {
            return str;
        }
        return "yi";
    }

    public static Locale getLocale() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static String getCachedLanguage() {
        // Fills locale and mappedLanguage if needed, then copies mappedLanguage; after
        // resetLanguageCache all three are recomputed together.
        if (cachedLanguage == null) {
            if (mappedLanguage == null) {
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                mappedLanguage = normalizeLanguage(locale.getLanguage());
            }
            cachedLanguage = mappedLanguage;
        }
        return cachedLanguage;
    }

    public static String getMappedLanguage() {
        if (mappedLanguage == null) {
            if (locale == null) {
                locale = Locale.getDefault();
            }
            mappedLanguage = normalizeLanguage(locale.getLanguage());
        }
        return mappedLanguage;
    }

    public static void resetLanguageCache() {
        // All three fields must be cleared together, because the getters only refill a field that
        // is null.
        mappedLanguage = null;
        locale = null;
        cachedLanguage = null;
    }

    public static String getRawLanguage() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage();
    }

    public static float scaleByDensity(float f) {
        // Uses the density captured at class load; for example, 10 at density 3.0 gives 30.
        return density * f;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Unlike the cached displayMetrics field, this reads the activity's default display on
        // every call.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static Boolean isLandscape() {
        int i = app.getResources().getConfiguration().orientation;
        // 2 is Configuration.ORIENTATION_LANDSCAPE, so portrait and undefined orientations both
        // give false.
        if (2 == i) {
            return true;
        }
        return false;
    }

    public static void setSecure(Activity activity) {
        if (activity != null) {
            // FLAG_SECURE keeps the window's content out of screenshots and off non-secure
            // displays.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static String getPlatformName() {
        return "android";
    }
}
