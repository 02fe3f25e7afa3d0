/*
 * Implements the bitmap pool without pooling anything: each get or getDirty call allocates a new
 * bitmap, put recycles the bitmap it is given at once, and the memory callbacks have nothing to
 * release. A static helper also counts CPU cores from sysfs.
 */
package o;

import android.graphics.Bitmap;
import android.os.StrictMode;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class BitmapPoolAdapter implements BitmapPool {
    public BitmapPoolAdapter() {
        super();
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final void clearMemory() {
    }

    @Override
    public final Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final void trimMemory(int level) {
    }

    @Override
    public void put(Bitmap bitmap) {
        // The bitmap is recycled rather than kept, so a caller must not touch it after handing it
        // back.
        bitmap.recycle();
    }

    // Counts the cpuN entries under sysfs, at least one
    static int getCoreCount() {
        File[] files;
        // StrictMode disk reads are allowed only for the sysfs listing; the previous policy is
        // restored on both the normal and the exception path.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            File cpuDir = new File("/sys/devices/system/cpu/");
            // matches() must cover the whole name, so cpu0 or cpu12 count but cpufreq and cpuidle
            // do not.
            Pattern cpuPattern = Pattern.compile("cpu[0-9]+");
            files = cpuDir.listFiles(new FilenameFilter() {
                @Override
                public final boolean accept(File dir, String name) {
                    return cpuPattern.matcher(name).matches();
                }
            });
        }
        catch(Throwable e) {
            StrictMode.setThreadPolicy(policy);
            files = null;
            return Math.max(1, files != null ? files.length : 0);
        }

        StrictMode.setThreadPolicy(policy);
        // listFiles yields null when the directory can't be read, which gives 0 and then the floor
        // of one; entries cpu0 to cpu7 give 8.
        return Math.max(1, files != null ? files.length : 0);
    }
}
