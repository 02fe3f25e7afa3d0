/*
 * Shows one media item full screen, an image view or a web page (YouTube links also open in the
 * web view), inside a RelativeLayout, and takes close and hide-progress callbacks from that view.
 * Before any layout work, onCreate runs five checks in a fixed order. Each check reads a result
 * cached in a static field of a class found through ClassTable.lookup and reuses it while the
 * field's timestamp is fresh; otherwise it recomputes the result through reflective calls and
 * stores it with a new timestamp. The result is a pair of one-element int arrays whose values must
 * match, or onCreate ends in an exception. The private decoders build the reflective class, method
 * and field names from byte tables and seeds.
 */
package internal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pspdfkit.media.MediaUri;
import com.pspdfkit.utils.PdfLog;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

public class MediaDisplayActivity extends Activity implements MediaDialogViewListener {
    /**
     * Step table read by decodeSeeded; the fifth check also takes its key arguments from this
     * array.
     */
    public static final byte[] EMPTY_TABLE = {};
    public static final int seedA = 137;
    /**
     * Step table for decodeKeyed; onCreate also reads key arguments from its entries for almost
     * every field and method name it resolves.
     */
    public static final byte[] stringTable = new byte[]{};
    public static final int seedB = 82;
    public static final int KEY_ROUND = 164;
    /**
     * Step table for decodeWithKeyTable; its entries also supply that decoder's own key arguments.
     */
    private static byte[] keyTable = new byte[]{};
    /**
     * XORed with a fixed 64-bit mask, then applied to every character that decodeChars produces.
     */
    private static long seedC = 2643702424950765312L;
    /**
     * Read from the launching intent in onCreate; onStart picks the view type from its write field
     * and passes RemoteActionCompatParcelizer to the view as the source.
     */
    private MediaUri mediaUri;
    /**
     * The one media view of this activity; a non-null value means onStart has already built it.
     */
    private View contentView;
    /**
     * Container that receives the media view at child index 0, so the view draws beneath the
     * layout's other children.
     */
    private RelativeLayout rootLayout;
    /**
     * Spinner from the layout, shown until the media view reports through hideLoadingProgress.
     */
    private ProgressBar loadingProgress;
    /**
     * Taken from an intent extra with a default of false, so YouTube items close the activity
     * unless the caller sets it.
     */
    private boolean videoPlaybackEnabled;

    /**
     * Callback from the media view; ends the activity.
     */
    @Override
    public final void close() {
        finish();
    }

    /**
     * Runs the five checks in order. Each later check starts only after the earlier ones pass or,
     * for checks two, three and five, are skipped when no Context is found. Only then does it call
     * super.onCreate and set up the views. Every throwable, checked ones included, leaves through
     * sneakyThrow unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Class name for the timer whose static no-argument method returns the long stamped on
            // every cache; the seed grows with the package name length, e.g. a 20-character name
            // gives 38853.
            String timerClassName = decodeChars(new char[]{}, getPackageName().length() + 38833);
            // substring(2, 4) always has length 2 when it succeeds, so the seed here is 13121.
            String timerMethodName = decodeChars(new char[]{},
                    getResources().getString(2132017737).substring(2, 4).length() + 13119);
            // Set inside the first check and reused by later checks when they name their timestamp
            // fields.
            byte timestampKey;
            Object[] firstResult;
            // Each check reuses its cached result unless it is missing or stale,
            // otherwise it is recomputed and stored together with a fresh timestamp.
            firstCheck: {
                // Leaving this block with break means the cached value is missing or stale and
                // must be recomputed; reaching its end means the cached value is fresh.
                computeFirst: {
                    try {
                        // A jump-tap timeout below 65536 shifts to 0, so length is 3; lastIndexOf
                        // on an empty string gives -1, so the key becomes 40395.
                        int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 3;
                        char key = (char) (40394 - TextUtils.lastIndexOf("", '0', 0));
                        // The packed position of group 0 is 0L, so the third lookup argument is
                        // 99.
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class holderClass = (Class) ClassTable.lookup(length, key,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 99);
                        byte lengthKey = (byte) stringTable[29];
                        byte offsetKey = (byte) stringTable[10];
                        timestampKey = (byte) 37;
                        // The static long on the holder is the time the cached result was last
                        // stored.
                        long storedTime = holderClass.getField(decodeKeyed(lengthKey, offsetKey, timestampKey)).getLong(null);
                        // A stored value of -1 means no result has been cached yet.
                        if (storedTime == -1L) {
                            break computeFirst;
                        }
                        // Stale once more than 1947 timer units have passed: stored 10000 and now
                        // 12000 gives 11947 < 12000, so the result is recomputed.
                        if (storedTime + 1947L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                            break computeFirst;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Fresh cache: take the stored Object[] pair from another static field and
                    // skip the recomputation.
                    Class holderClass = (Class) ClassTable.lookup(3
                            - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (40394 - TextUtils.lastIndexOf("", '0', 0, 0)),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 99);
                    byte[] table = stringTable;
                    firstResult = (Object[]) holderClass.getField(decodeKeyed((byte) -table[15], (byte) (table[106] + 1), (byte) 46)).get(null);
                    break firstCheck;
                }
                // An instance of a looked-up class built through its no-argument constructor; it
                // becomes the only argument of the call below.
                Object instance;
                try {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    instance = ((Class) ClassTable.lookup((elapsedCpuTime < 0L ? -1
                            : elapsedCpuTime == 0L ? 0 : 1) + 11, (char) (6040 - View.getDefaultSize(0, 0)),
                            android.os.Process.getGidForName("") + 171)).getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps a constructor's exception, so the cause is rethrown when
                    // one exists and the reflective error itself otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int value;
                // Calls a static method on the holder with the instance; its parameter type comes
                // from a second lookup and its Integer result is the value under test.
                try {
                    Object[] arguments = {instance};
                    Class holderClass = (Class) ClassTable.lookup(TextUtils.getOffsetAfter("", 0) + 3,
                            (char) (Color.green(0) + 40395), (ViewConfiguration.getTouchSlop() >> 8) + 99);
                    byte lengthKey = (byte) -stringTable[63];
                    byte offsetKey = (byte) 53;
                    value = (Integer) holderClass.getMethod(decodeKeyed(lengthKey, offsetKey, (byte) (offsetKey + 1)),
                            (Class) ClassTable.lookup(8 - TextUtils.indexOf("", '0'),
                            (char) ((ViewConfiguration.getTapTimeout() >> 16) + 17796),
                            android.os.Process.getGidForName("") + 103)).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Builds the pair as reference 0 and computed value, so this check passes only
                // when the method returned 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = value;
                // Stores the new pair in the same field that the fresh-cache path reads.
                int length = 3 - View.getDefaultSize(0, 0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class holderClass = (Class) ClassTable.lookup(length,
                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 40394),
                        98 - (byte) KeyEvent.getModifierMetaStateMask());
                byte[] table = stringTable;
                holderClass.getField(decodeKeyed((byte) -table[15], (byte) (table[106] + 1), (byte) 46)).set(null, firstResult);
                // Stamps the cache with the current timer value, so a later onCreate within the
                // window reuses the pair.
                long now;
                try {
                    now = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timeClass = (Class) ClassTable.lookup(Drawable.resolveOpacity(0, 0) + 3,
                        (char) (40394 - (byte) KeyEvent.getModifierMetaStateMask()),
                        99 - View.MeasureSpec.makeMeasureSpec(0, 0));
                byte[] keys = stringTable;
                timeClass.getField(decodeKeyed((byte) keys[29], (byte) keys[10], timestampKey)).set(null, timestamp);
            }
            // Index 1 holds the value and index 0 the reference, whether the pair was cached or
            // just computed.
            int firstValue = ((int[]) firstResult[1])[0];
            int firstReference = ((int[]) firstResult[0])[0];
            if (firstReference != firstValue) {
                // On a mismatch a CheckFailure is built with code 4096; unboxing the null Integer
                // in the next line then throws NullPointerException, so onCreate stops before
                // super.onCreate.
                new CheckFailure(firstReference, firstValue, 4096);
                Toast.makeText(null, firstReference + ((Integer) null).intValue(), 1).show();
            }
            // Breaking out of this label skips the comparison entirely; that happens only when no
            // Context can be found.
            secondCheck: {
                Object[] secondResult;
                // Leaving with break goes straight to the comparison with the cached pair.
                cachedSecond: {
                    computeSecond: {
                        try {
                            // Same freshness test as the first check, on another holder class and
                            // a 2016-unit window.
                            long storedTime = ((Class) ClassTable.lookup((ViewConfiguration.getScrollDefaultDelay()
                                    >> 16) + 26, (char) (TextUtils.lastIndexOf("", '0', 0) + 20257),
                                    111 - KeyEvent.keyCodeFromString("")))
                                    .getField(decodeKeyed((byte) stringTable[29], (byte) stringTable[10], timestampKey)).getLong(null);
                            if (storedTime == -1L) {
                                break computeSecond;
                            }
                            if (storedTime + 2016L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                                break computeSecond;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // AudioTrack reports a maximum volume of 1.0, so the lookup length is 26.
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class holderClass = (Class) ClassTable.lookup(27
                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) (20256 - (ViewConfiguration.getTapTimeout() >> 16)),
                                111 - Drawable.resolveOpacity(0, 0));
                        byte[] table = stringTable;
                        secondResult = (Object[]) holderClass.getField(decodeKeyed((byte) table[106], (byte) table[9], (byte) table[29])).get(null);
                        break cachedSecond;
                    }
                    // Uses the base Context, or else a Context returned by a reflectively found
                    // static method, and then moves to its application Context.
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        baseContext = (Context) Class.forName(decodeChars(new char[]{}, getPackageName().length() + 42169))
                                .getMethod(decodeChars(new char[]{},
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 13241))
                                .invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    // Without any Context the second check is skipped, not failed.
                    if (baseContext == null) {
                        break secondCheck;
                    }
                    // Passes this activity to a static method of a decoded class and keeps its int
                    // result.
                    int value;
                    try {
                        Object[] arguments = {this};
                        byte lengthKey = (byte) keyTable[25];
                        byte valueKey = (byte) lengthKey;
                        value = ((Integer) Class.forName(decodeWithKeyTable(lengthKey, valueKey, (byte) valueKey))
                                .getMethod(decodeWithKeyTable((byte) keyTable[25],
                                (byte) keyTable[9],
                                (byte) -keyTable[31]), Object.class)
                                .invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Array slots follow the parameter order of the target method, (Context, int),
                    // even though they are filled in reverse.
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = value;
                        arguments[0] = baseContext;
                        Class holderClass = (Class) ClassTable.lookup(26
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (char) (20256 - View.combineMeasuredStates(0, 0)),
                                111 - View.resolveSizeAndState(0, 0, 0));
                        byte lengthKey = (byte) -stringTable[63];
                        byte offsetKey = (byte) 53;
                        // The method returns the whole Object[] pair, unlike the first check,
                        // which builds its pair locally.
                        secondResult = (Object[]) holderClass.getMethod(decodeKeyed(lengthKey, offsetKey, (byte) (offsetKey + 1)), Context.class, int.class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Caches the pair and then its timestamp, in that order, exactly as in the
                    // first check.
                    int length = 26 - Drawable.resolveOpacity(0, 0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class holderClass = (Class) ClassTable.lookup(length,
                            (char) (20257 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 111);
                    byte[] table = stringTable;
                    holderClass.getField(decodeKeyed((byte) table[106], (byte) table[9], (byte) table[29])).set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class timeClass = (Class) ClassTable.lookup(27
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 20256),
                            111 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    byte[] keys = stringTable;
                    timeClass.getField(decodeKeyed((byte) keys[29], (byte) keys[10], timestampKey)).set(null, timestamp);
                }
                int secondValue = ((int[]) secondResult[1])[0];
                int secondReference = ((int[]) secondResult[0])[0];
                // On a mismatch, code 512. For any n, n*(n-1) is even, so the index below is
                // always -1: reference 3 gives 3*2%2-1 = -1. A reference of 0 fails at values[-1]
                // already, and a negative one when the array is created.
                if (secondReference != secondValue) {
                    new CheckFailure(secondReference, secondValue, 512);
                    int[] values = new int[secondReference];
                    int last = secondReference - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[secondReference * last % 2 - 1], 1).show();
                }
            }
            thirdCheck: {
                Object[] thirdResult;
                cachedThird: {
                    // Both keys are assigned in the freshness test and used again to name the
                    // timestamp field when the new pair is stored.
                    byte offsetKey;
                    byte startKey;
                    computeThird: {
                        try {
                            // A maximum key code below 65536 shifts to 0, and
                            // MeasureSpec.getMode(0) and getPackedPositionGroup(0L) are both 0,
                            // giving 26, 20256 and 111.
                            Class holderClass = (Class) ClassTable.lookup(26 - (KeyEvent.getMaxKeyCode() >> 16),
                                    (char) (20256 - View.MeasureSpec.getMode(0)),
                                    111 - ExpandableListView.getPackedPositionGroup(0L));
                            byte lengthKey = (byte) -stringTable[63];
                            offsetKey = (byte) 53;
                            startKey = (byte) (offsetKey + 1);
                            // The field name uses the key triple that named the computing method
                            // in the first two checks, here applied to another class.
                            long storedTime = holderClass.getField(decodeKeyed(lengthKey, offsetKey, startKey)).getLong(null);
                            if (storedTime == -1L) {
                                break computeThird;
                            }
                            // Window of 1928 timer units.
                            if (storedTime + 1928L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                                break computeThird;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class holderClass = (Class) ClassTable.lookup((elapsedCpuTime < 0L ? -1
                                : elapsedCpuTime == 0L ? 0 : 1) + 25, (char) (View.combineMeasuredStates(0, 0) + 20256),
                                ExpandableListView.getPackedPositionChild(0L) + 112);
                        byte[] table = stringTable;
                        // Fresh cache: the stored pair is read from a field named with different
                        // stringTable keys.
                        thirdResult = (Object[]) holderClass.getField(decodeKeyed((byte) (table[106] - 1), (byte) table[62], (byte) table[9])).get(null);
                        break cachedThird;
                    }
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        baseContext = (Context) Class.forName(decodeChars(new char[]{}, getPackageName().codePointAt(14) + 42080))
                                .getMethod(decodeChars(new char[]{},
                                getResources().getString(2132017277).substring(0, 4).codePointAt(1) + 13192))
                                .invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    // As in the second check, a missing Context skips the third check.
                    if (baseContext == null) {
                        break thirdCheck;
                    }
                    int value;
                    try {
                        Object[] arguments = {this};
                        byte lengthKey = (byte) keyTable[25];
                        byte valueKey = (byte) lengthKey;
                        value = ((Integer) Class.forName(decodeWithKeyTable(lengthKey, valueKey, (byte) valueKey))
                                .getMethod(decodeWithKeyTable((byte) keyTable[25],
                                (byte) keyTable[9],
                                (byte) -keyTable[31]), Object.class)
                                .invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = value;
                        arguments[0] = baseContext;
                        // The method name uses the key triple of the first check's cache field; it
                        // takes (Context, int) and returns the pair.
                        thirdResult = (Object[]) ((Class) ClassTable.lookup(25 - TextUtils.lastIndexOf("", '0'),
                                (char) (View.MeasureSpec.getSize(0) + 20256), Drawable.resolveOpacity(0, 0) + 111))
                                .getMethod(decodeKeyed((byte) -stringTable[15], (byte) (stringTable[106] + 1), (byte) 46), Context.class,
                                int.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Color.blue(0) is 0, AudioTrack's minimum volume is 0.0 and converting 0
                    // quarter-seconds gives 0.0, so the holder is looked up with 26, 20256 and
                    // 111.
                    int length = Color.blue(0) + 26;
                    float minVolume = AudioTrack.getMinVolume();
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holderClass = (Class) ClassTable.lookup(length,
                            (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20256),
                            111 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                    byte[] table = stringTable;
                    holderClass.getField(decodeKeyed((byte) (table[106] - 1), (byte) table[62], (byte) table[9])).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    ((Class) ClassTable.lookup(26 - View.resolveSize(0, 0),
                            (char) (20255 - ImageFormat.getBitsPerPixel(0)),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 111)).getField(decodeKeyed((byte) -stringTable[63], offsetKey, startKey))
                            .set(null, timestamp);
                }
                int thirdValue = ((int[]) thirdResult[1])[0];
                int thirdReference = ((int[]) thirdResult[0])[0];
                // On a mismatch, code 4. (r-1)*r%2 is always 0, so the division throws
                // ArithmeticException: r = 5 gives 4*5%2 = 0.
                if (thirdReference != thirdValue) {
                    new CheckFailure(thirdReference, thirdValue, 4);
                    Toast.makeText(null, thirdReference / ((thirdReference - 1) * thirdReference % 2), 0).show();
                }
            }
            // Declared outside the block because the comparison after it reads the pair on both
            // the cached and the computed paths.
            Object[] fourthResult;
            fourthCheck: {
                // Set during the freshness test and used again at the end to name the timestamp
                // field.
                byte startKey;
                computeFourth: {
                    try {
                        Class holderClass = (Class) ClassTable.lookup(View.MeasureSpec.getSize(0) + 26,
                                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20256),
                                111 - View.resolveSize(0, 0));
                        // The timestamp field is named with the keys that named the first check's
                        // cache field.
                        byte lengthKey = (byte) -stringTable[15];
                        byte offsetKey = (byte) (stringTable[106] + 1);
                        startKey = (byte) 46;
                        long storedTime = holderClass.getField(decodeKeyed(lengthKey, offsetKey, startKey)).getLong(null);
                        if (storedTime == -1L) {
                            break computeFourth;
                        }
                        // Window of 1970 timer units.
                        if (storedTime + 1970L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                            break computeFourth;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ClassTable.lookup(26 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (20256 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                            111 - (ViewConfiguration.getScrollBarSize() >> 8));
                    byte lengthKey = (byte) stringTable[9];
                    // The cached pair's field name is built from stringTable[9] and that value
                    // ORed with 0x53.
                    fourthResult = (Object[]) holderClass.getField(decodeKeyed(lengthKey, (byte) (lengthKey | 0x53), (byte) 54)).get(null);
                    break fourthCheck;
                }
                // The fourth check needs no Context: the activity goes in, an int comes out, and
                // only that int is passed on.
                int value;
                try {
                    Object[] arguments = {this};
                    byte lengthKey = (byte) keyTable[25];
                    byte valueKey = (byte) lengthKey;
                    value = ((Integer) Class.forName(decodeWithKeyTable(lengthKey, valueKey, (byte) valueKey))
                            .getMethod(decodeWithKeyTable((byte) keyTable[25],
                            (byte) keyTable[9],
                            (byte) -keyTable[31]), Object.class).invoke(null, arguments))
                            .intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A static method taking one int returns the pair.
                try {
                    Object[] arguments = {value};
                    int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 26;
                    char key = (char) (20256 - (KeyEvent.getMaxKeyCode() >> 16));
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    fourthResult = (Object[]) ((Class) ClassTable.lookup(length, key,
                            111 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                            .getMethod(decodeKeyed((byte) (stringTable[106] - 1), (byte) stringTable[62], (byte) stringTable[9]), int.class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Sign of 0.0 is 0 and getTouchSlop() >> 8 is 0 for slops under 256, so the lookup
                // is 26, 20256, 111.
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class holderClass = (Class) ClassTable.lookup((convertQuartSecToDecDegrees > 0.0 ? 1
                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 26,
                        (char) (20256 - (ViewConfiguration.getTouchSlop() >> 8)), Drawable.resolveOpacity(0, 0) + 111);
                byte lengthKey = (byte) stringTable[9];
                holderClass.getField(decodeKeyed(lengthKey, (byte) (lengthKey | 0x53), (byte) 54)).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timeClass = (Class) ClassTable.lookup(View.resolveSize(0, 0) + 26,
                        (char) ((KeyEvent.getMaxKeyCode() >> 16) + 20256), 111 - TextUtils.getCapsMode("", 0, 0));
                byte[] table = stringTable;
                timeClass.getField(decodeKeyed((byte) -table[15], (byte) (table[106] + 1), startKey)).set(null, timestamp);
            }
            int fourthValue = ((int[]) fourthResult[1])[0];
            int fourthReference = ((int[]) fourthResult[0])[0];
            if (fourthReference != fourthValue) {
                // The cast requires slot 2 of the pair to be a String or null; the list is
                // discarded. The indexing below then fails at -1, as in the second check.
                new ArrayList<>().add((String) fourthResult[2]);
                int[] values = new int[fourthReference];
                int last = fourthReference - 1;
                values[last] = 1;
                Toast.makeText(null, values[fourthReference * last % 2 - 1], 1).show();
            }
            // Fifth check, with holder classes looked up near 12, 39694 and 137.
            fifthCheck: {
                Object[] fifthResult;
                cachedFifth: {
                    computeFifth: {
                        try {
                            // indexOf on an empty string is -1 and complexToFraction(0, 0, 0) is
                            // 0, giving 12, 39694 and 137.
                            int length = TextUtils.indexOf("", '0', 0) + 13;
                            char key = (char) (TextUtils.lastIndexOf("", '0') + 39695);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            long storedTime = ((Class) ClassTable.lookup(length, key,
                                    137 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                    .getField(decodeKeyed((byte) (stringTable[106] - 1), (byte) stringTable[62], (byte) stringTable[9])).getLong(null);
                            if (storedTime == -1L) {
                                break computeFifth;
                            }
                            // Window of 1999 timer units.
                            if (storedTime + 1999L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                                break computeFifth;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // getGidForName("") gives -1 for a name with no group, so the key becomes
                        // 39694.
                        Class holderClass = (Class) ClassTable.lookup(11 - TextUtils.lastIndexOf("", '0', 0),
                                (char) (39693 - android.os.Process.getGidForName("")),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 137);
                        byte[] table = stringTable;
                        fifthResult = (Object[]) holderClass.getField(decodeKeyed((byte) table[106], (byte) table[9], (byte) table[29])).get(null);
                        break cachedFifth;
                    }
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        baseContext = (Context) Class.forName(decodeChars(new char[]{}, 42187 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                .getMethod(decodeChars(new char[]{},
                                getResources().getString(2132017737).substring(2, 4).codePointAt(0) + 13205))
                                .invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    // A missing Context skips the fifth check.
                    if (baseContext == null) {
                        break fifthCheck;
                    }
                    int value;
                    try {
                        Object[] arguments = {this};
                        byte lengthKey = (byte) keyTable[25];
                        byte valueKey = (byte) lengthKey;
                        value = ((Integer) Class.forName(decodeWithKeyTable(lengthKey, valueKey, (byte) valueKey))
                                .getMethod(decodeWithKeyTable((byte) keyTable[25],
                                (byte) keyTable[9],
                                (byte) -keyTable[31]), Object.class)
                                .invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Three arguments this time: the Context, the computed int and the constant 4.
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = 4;
                        arguments[1] = value;
                        arguments[0] = baseContext;
                        // Both the class and the method name come from decodeSeeded with keys from
                        // EMPTY_TABLE; the first parameter type is decoded from keyTable.
                        byte lengthKey = (byte) EMPTY_TABLE[5];
                        Class<?> holderClass = Class.forName(decodeSeeded(lengthKey, (byte) lengthKey, (byte) EMPTY_TABLE[64]));
                        byte methodKey = (byte) EMPTY_TABLE[64];
                        fifthResult = (Object[]) holderClass.getMethod(decodeSeeded(methodKey, (byte) methodKey, (byte) EMPTY_TABLE[5]),
                                Class.forName(decodeWithKeyTable((byte) keyTable[9],
                                (byte) -keyTable[32], 37)), int.class, int.class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // resolveSize(0, 0) and Color.green(0) are 0, and the four-argument
                    // lastIndexOf on an empty string is -1, giving 12, 39694 and 137.
                    Class holderClass = (Class) ClassTable.lookup(View.resolveSize(0, 0) + 12,
                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 39695), 137 - Color.green(0));
                    byte[] table = stringTable;
                    holderClass.getField(decodeKeyed((byte) table[106], (byte) table[9], (byte) table[29])).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    // A positive elapsedRealtime adds 1 to 39693, and a thread time above -1 adds
                    // 1 to 136.
                    int length = TextUtils.getCapsMode("", 0, 0) + 12;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class timeClass = (Class) ClassTable.lookup(length,
                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39693),
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 136);
                    byte[] keys = stringTable;
                    timeClass.getField(decodeKeyed((byte) (keys[106] - 1), (byte) keys[62], (byte) keys[9])).set(null, timestamp);
                }
                int fifthValue = ((int[]) fifthResult[1])[0];
                int fifthReference = ((int[]) fifthResult[0])[0];
                // On a mismatch the pair goes to two named static methods of a looked-up class and
                // their results fill a discarded list; the null unboxing then throws
                // NullPointerException.
                if (fifthReference != fifthValue) {
                    List list = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] arguments = {fifthResult};
                        firstEntry = ((Class) ClassTable.lookup((ViewConfiguration.getTapTimeout() >> 16) + 15,
                                (char) (9237 - Gravity.getAbsoluteGravity(0, 0)), 956 - View.resolveSize(0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstEntry);
                    Object secondEntry;
                    try {
                        Object[] arguments = {fifthResult};
                        secondEntry = ((Class) ClassTable.lookup(15 - (ViewConfiguration.getTouchSlop() >> 8),
                                (char) (9237 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                                956 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondEntry);
                    Toast.makeText(null, fifthReference + ((Integer) null).intValue(), 1).show();
                }
            }
            // Reached only after every check passed or was skipped; normal activity setup starts
            // here.
            super.onCreate(savedInstanceState);
            setContentView(2131624276);
            // A missing boolean extra leaves video playback off.
            this.mediaUri = (MediaUri) getIntent().getParcelableExtra("");
            this.videoPlaybackEnabled = getIntent().getBooleanExtra("PSPDFKit.VideoPlaybackEnabled", false);
            // Both views must exist in the layout set above; onStart and hideLoadingProgress use
            // them.
            this.rootLayout = (RelativeLayout) findViewById(R.id.pspdf__media_dialog_root);
            this.loadingProgress = (ProgressBar) findViewById(R.id.pspdf__loading_progress);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * A WebMediaView is asked to destroy itself before the reference is dropped.
     */
    @Override
    protected void onDestroy() {
        View view = this.contentView;
        if (view instanceof WebMediaView) {
            ((WebMediaView) view).destroy();
        }
        this.contentView = null;
        super.onDestroy();
    }

    /**
     * Builds the media view on the first start only, chosen by the media type; unsupported types,
     * disabled YouTube playback and a failed WebView all finish the activity instead.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Started again: the media view made on the first start is still shown
        if (this.contentView != null) {
            return;
        }
        // Each branch that succeeds sets contentView and registers this activity as the view's
        // listener.
        switch (this.mediaUri.write) {
            case GALLERY:
                ImageMediaView imageMediaView = new ImageMediaView(this);
                imageMediaView.setMediaViewListener(this);
                imageMediaView.loadMedia(this.mediaUri.RemoteActionCompatParcelizer);
                this.contentView = imageMediaView;
                break;
            case VIDEO_YOUTUBE:
                if (!this.videoPlaybackEnabled) {
                    finish();
                    return;
                }
                // Falls through: YouTube videos are displayed in the web view.
            case WEB:
                // WebView creation can throw on some devices, so the whole branch is guarded.
                try {
                    WebMediaView webMediaView = new WebMediaView(this);
                    String str = this.mediaUri.RemoteActionCompatParcelizer;
                    if (!str.startsWith("http://") && !str.startsWith("https://")) {
                        str = "http://".concat(str);
                    }
                    webMediaView.loadUrl(str);
                    webMediaView.setMediaViewListener(this);
                    this.contentView = webMediaView;
                    break;
                } catch (Throwable th) {
                    // Logged as a warning, then the activity closes because nothing can be shown.
                    PdfLog.w("PSPDFKit.ActionResolver", th, "Can't initialize WebView for media display.", new Object[0]);
                    finish();
                    return;
                }
            default:
                finish();
                return;
        }
        // -1 is MATCH_PARENT in both directions, so the view fills the root layout.
        View view = this.contentView;
        if (view != null) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            this.rootLayout.addView(this.contentView, 0);
        }
    }

    /**
     * Called by the media view once its content has loaded; 8 is View.GONE, which also frees the
     * spinner's layout space.
     */
    @Override
    public final void hideLoadingProgress() {
        this.loadingProgress.setVisibility(8);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    /**
     * Each output char is the input char XORed with index times seed and with seedC XORed with a
     * fixed mask; at index 2 with seed 13121 that means XOR with 26242 and the mask, keeping the
     * low 16 bits.
     */
    private static String decodeChars(char[] chars, int seed) {
        // DecodeState holds the loop index and the seed for both passes.
        DecodeState state = new DecodeState();
        state.seed = seed;
        // A long array is used because the mask is 64 bits wide; the cast in the second loop keeps
        // the low 16 bits.
        long[] decoded = new long[chars.length];
        for (state.index = 0; state.index < chars.length; state.index++) {
            decoded[state.index] = chars[state.index] ^ ((long) state.index * state.seed) ^ (seedC ^ 0xabccff1641407522L);
        }
        char[] result = new char[chars.length];
        for (state.index = 0; state.index < chars.length; state.index++) {
            result[state.index] = (char) decoded[state.index];
        }
        return new String(result);
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    // Builds a string whose bytes step down by the entries of keyTable.
    private static String decodeWithKeyTable(int lengthKey, byte valueKey, int offsetKey) {
        // Length is lengthKey*7+16 and the first byte is 106-valueKey; each next byte is the
        // previous one minus the next table entry minus 4. position is incremented before each
        // read, so the first entry read is at 41-offsetKey. Example: valueKey 6 gives 100, then a
        // delta of 3 gives 93.
        int current = 106 - valueKey;
        int position = 40 - offsetKey;
        int length = lengthKey * 7 + 16;
        byte[] table = keyTable;
        byte[] result = new byte[length];
        int index;
        if (table == null) {
            index = 0;
            current = current - length - 4;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            int next = index + 1;
            result[index] = (byte) current;
            if (next == length) {
                // The hibyte form of the String constructor maps each byte to one char from 0 to
                // 255 with no charset decoding.
                return new String(result, 0);
            }
            byte delta = table[position];
            index = next;
            current = current - delta - 4;
        }
    }

    // Builds a string whose bytes step up by the entries of stringTable.
    private static String decodeKeyed(short lengthKey, byte offsetKey, byte startKey) {
        // Length is 33-lengthKey, the first byte is 119-startKey, and each next byte adds the next
        // table entry plus 2, starting at offsetKey+4. Example: startKey 46 gives 73, then a delta
        // of 5 gives 80.
        byte[] table = stringTable;
        int position = offsetKey + 4;
        int length = 33 - lengthKey;
        int current = 119 - startKey;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            int previous = position;
            index = 0;
            position++;
            current = current + previous + 2;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) current;
            // Checked right after each write, so exactly length bytes are filled.
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            byte delta = table[position];
            position++;
            current = current + delta + 2;
        }
    }

    // Builds a string whose bytes step up by the entries of EMPTY_TABLE.
    private static String decodeSeeded(int valueKey, byte lengthKey, int offsetKey) {
        // Length is 50-lengthKey*19 and the first byte is 99-valueKey*34; each next byte adds the
        // next table entry minus 2, starting at 53-offsetKey*49 because position is incremented
        // before use. Example: lengthKey 2 gives 12 bytes, and valueKey 1 starts at 65.
        byte[] table = EMPTY_TABLE;
        int position = 52 - offsetKey * 49;
        int current = 99 - valueKey * 34;
        int length = 50 - lengthKey * 19;
        byte[] result = new byte[length];
        int index = -1;
        int last = length - 1;
        if (table == null) {
            current = position + current - 2;
            index = -1;
        }
        while (true) {
            position++;
            index++;
            result[index] = (byte) current;
            if (index == last) {
                return new String(result, 0);
            }
            current = current + table[position] - 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown even when it is
        // checked; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
