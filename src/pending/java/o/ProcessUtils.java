/*
 * Decides whether the code runs in a given process by comparing the current process name with a
 * target name. isCurrentProcess takes the target from ProcessConfig or, when that is empty, from
 * an ApplicationInfo fetched by reflection through names that decode builds from the shared byte
 * table. currentProcessName supplies the running name through a chain of fallbacks. Any failure
 * escapes through rethrow as an undeclared throwable.
 */
package o;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {
    private static byte[] _initData_ = {125, -51, 111, 90, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, 6, 23, -43, 55, 8, 4, 5, 2, 6, 27, -3, 14, 7, -29, 45, 0, 17};
    public static final int MAGIC = 76;

    static {
        Tracer.register("ProcessUtils");
    }

    private ProcessUtils() {
    }

    public static boolean isCurrentProcess(Context context, ProcessConfig config) {
        try {
            String processName = currentProcessName(context);
            // A non-empty configured name decides the result; the reflective lookup below runs
            // only when that name is null or empty.
            if (!TextUtils.isEmpty(config.processName)) {
                return TextUtils.equals(processName, config.processName);
            }
            try {
                return TextUtils.equals(processName, ((ApplicationInfo) Class.forName(decode((byte) _initData_[41], (byte) (_initData_[41] + 1), (byte) (_initData_[41] + 1))).getMethod(decode((byte) (_initData_[8] - 1), (byte) _initData_[41], (byte) _initData_[41]), (Class<?>[]) null).invoke(context, (Object[]) null)).processName);
            } catch (Throwable throwable) {
                // A reflective invoke wraps the target's exception, so its cause is thrown instead
                // when there is one.
                Throwable cause = throwable.getCause();
                if (cause == null) {
                    throw throwable;
                }
                throw cause;
            }
        } catch (Throwable throwable) {
            // rethrow never returns; the throw only lets this method end without a return value.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the running process name, or null when every source fails.
     */
    private static String currentProcessName(Context context) {
        // API 28 and later expose the name directly; older releases try hidden ActivityThread
        // methods by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, ProcessUtils.class.getClassLoader());
            Object result;
            // From API 18 a static currentProcessName is called; earlier, the current
            // ActivityThread instance is fetched and asked for getProcessName.
            if (Build.VERSION.SDK_INT >= 18) {
                Method currentProcessName = activityThread.getDeclaredMethod("currentProcessName");
                currentProcessName.setAccessible(true);
                result = currentProcessName.invoke(null);
            } else {
                Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                Method getProcessName = activityThread.getDeclaredMethod("getProcessName");
                getProcessName.setAccessible(true);
                result = getProcessName.invoke(currentActivityThread.invoke(null));
            }
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable ignored) {
            // Reflection failures are reported, and then the pid scan below is tried.
            Tracer.reportError();
        }
        // Last resort: match this pid against the running app processes; a missing service, a null
        // or empty list, or no match yields null.
        int myPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo next : runningAppProcesses) {
                    if (next.pid == myPid) {
                        return next.processName;
                    }
                }
            }
        }
        return null;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    // Builds a string from the data table, starting at a derived offset.
    private static String decode(int lengthSeed, int valueSeed, int offsetSeed) {
        // Each seed maps linearly: for example lengthSeed 2 gives length 13, and offsetSeed 1
        // starts reading the table at index 4.
        int length = 23 - lengthSeed * 5;
        int value = 103 - valueSeed * 6;
        byte[] data = _initData_;
        int index = 26 - offsetSeed * 22;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (data == null) {
            index++;
            value = value + last - 8;
        }
        // Each following byte is the previous one plus the next table entry minus 8, so a string
        // of length n reads n-1 entries.
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // The constructor with high byte 0 maps each byte to a char from 0 to 255.
                return new String(result, 0);
            }
            value = value + data[index] - 8;
            index++;
            position++;
        }
    }
}
