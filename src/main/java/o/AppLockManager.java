/*
 * Runs an app-wide lock screen through one shared instance. Lock properties arrive from the lock
 * component through a callback. Whether the app counts as locked depends on those properties and a
 * preference flag, and the set-lock or show-lock dialog is shown under one fragment tag so a
 * repeat request adds nothing. The reset path checks a stored reset code and e-mail before it puts
 * the set-lock fragment in place. Dismissal listeners are chained and fired once by dismiss(), and
 * a private routine rebuilds strings at run time through methods it finds by reflection.
 */
package o;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.watkins.R;

/**
 * getInstance returns the single object held by Holder, so lockProperties and dismissListener set
 * by one caller are seen by every later caller.
 */
public class AppLockManager implements LockEvents {
    /**
     * Stays null until the properties callback from loadProperties fires; while null,
     * getProperties throws and isLocked returns false.
     */
    private LockProperties lockProperties;
    private AppContext context;
    /**
     * Key character assigned in the static block and read only by decodeString, which turns it
     * into the divisor c.
     */
    private static char keyChar;
    /**
     * Character table assigned in the static block; decodeString maps each entry through a
     * reflected method before it indexes into the result.
     */
    private static char[] table;

    /**
     * Private constructor, for singleton usage only
     */
    private AppLockManager() {
        context = AppContext.getInstance();
    }

    /**
     * Retrieves the singleton instance
     *
     * @return Singleton instance of AppLockManager
     */
    public static AppLockManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Displays an application lock
     *
     * @param lockCommand    Command specifying which screen to display
     * @param fragmentManager FragmentManager used to display required screen
     */
    public final void show(LockCommand lockCommand, FragmentManager fragmentManager) {
        // A null manager skips all of the logic below and reaches the RuntimeException at the end.
        if (fragmentManager != null) {
            // When the preference flag read by isCodeStored is true, neither screen is shown for
            // any command.
            if (isCodeStored()) {
                return;
            }

            // Commands other than these two cases fall through and show nothing.
            switch (lockCommand) {
                case SHOW_SET_LOCK:
                    showFragment(fragmentManager, SetLockFragment.newInstance());
                    break;
                case SHOW_LOCK:
                    showFragment(fragmentManager, ShowLockFragment.newInstance());
                    break;
            }
            return;
        }
        throw new RuntimeException("FragmentManager is NULL!");
    }

    /**
     * Reads a boolean flag from the lock preferences
     *
     * @return the stored flag, false if it was never stored
     */
    private boolean isCodeStored() {
        SharedPreferences preferences;
        String key;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference key is not a literal: decodeString rebuilds it on every call, and
        // intern() returns the canonical copy of that string.
        key = decodeString(14 - View.MeasureSpec.getMode(0), (byte) (TextUtils.getOffsetBefore("", 0) + 43),
                new char[]{});
        return preferences.getBoolean(key.intern(), false);
    }

    /**
     * Loads lock properties into memory
     */
    public final void loadProperties() {
        // Once properties have arrived, further calls do nothing; before that, each call registers
        // one more callback.
        if (lockProperties != null) {
            return;
        }
        LockPropertiesSource.PropertiesCallback listener = new LockPropertiesSource.PropertiesCallback() {
            @Override
            public final void onProperties(LockProperties properties) {
                lockProperties = properties;
            }
        };
        // lockProperties is set only when the component invokes the callback, so getProperties
        // keeps throwing until that happens.
        registerListener(listener);
    }

    /**
     * Retrieves all lock properties
     *
     * @return Lock properties
     */
    public final LockProperties getProperties() {

        LockProperties properties;
        if ((properties = lockProperties) != null) {
            return properties;
        } else {
            throw new RuntimeException("AppLock properties are NULL, did you init AppLockManager ?");
        }
    }

    /**
     * Registers a new properties listener
     *
     * @param propertiesListener Properties listener
     */
    public static void registerListener(LockPropertiesSource.PropertiesCallback propertiesListener) {
        LockComponents.getLockComponent().getProperties(propertiesListener);
    }

    /**
     * Shows a fragment
     *
     * @param fragmentManager FragmentManager
     * @param dialogFragment  Fragment
     */
    private static void showFragment(FragmentManager fragmentManager, DialogFragment dialogFragment) {
        // The tag check keeps a second dialog from stacking on one already shown under
        // "app_lock_fragment".
        if (!hasLockFragment(fragmentManager)) {
            ActivityHelper.hideKeyboard(dialogFragment.getActivity());
            // The same tag is searched by hasLockFragment and reused by showSetLockFragment, which
            // ties the three methods to one slot.
            dialogFragment.show(fragmentManager, "app_lock_fragment");
        }
        return;
    }

    /**
     * Checks if the application lock is active
     *
     * @return true if the properties are loaded and the lock is enabled, otherwise false
     */
    public final boolean isLocked() {
        LockProperties pp;
        // All three conditions must hold: properties loaded, the preference flag false, and the
        // lock enabled in the properties.
        if ((pp = lockProperties) != null && !isCodeStored() && pp.isLockEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks if the Application Lock Reader is available
     *
     * @return true if the Application Lock Reader is available, otherwise false
     */
    public static boolean hasLockReader() {

        // The result depends only on whether the lock component returns a reader, not on the
        // loaded properties.
        if (LockComponents.getLockComponent().getReader() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Check if the application lock fragment exists
     *
     * @param fragmentManager FragmentManager
     * @return true if the application lock fragment exists, otherwise false
     */
    private static boolean hasLockFragment(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag("app_lock_fragment") != null;
    }

    /**
     * Resets an application lock code
     *
     * @param resetAppIntent Reset lock code arguments
     * @param fragmentManager FragmentManager
     */
    public final void resetCode(ResetAppLockIntent resetAppIntent, FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            Translator stringResolver = app.AppLockDependencies.stringProvider();
            ResetCodeStore.lock.read();
            // Missing reset info gets the same "code expired" toast as a mismatch, so the user
            // cannot tell the two cases apart.
            if (ResetCodeStore.get() != null) {
                ResetCodeStore.lock.read();
                ResetCodeInfo resetCodeInfo = ResetCodeStore.get();
                // The stored code must equal the context's current code and the intent's e-mail
                // must equal the stored e-mail; if either differs, the set-lock screen is not
                // shown.
                if (!resetCodeInfo.code.equals(context.getCurrentCode()) ||
                        !resetAppIntent.email.equals(resetCodeInfo.email)) {
                    Toast.makeText(context, stringResolver.translate("app_lock.forgot_password.code_expired"), Toast.LENGTH_LONG).show();
                } else {
                    ResetCodeStore.lock.read();
                    // The stored reset code is overwritten with an empty string before the
                    // set-lock screen opens; apply() commits the edit to memory at once and writes
                    // it to disk in the background.
                    app.AppLockDependencies.preferences("appLockPreferences").edit().putString("resetAppCode", "").apply();
                    showSetLockFragment(fragmentManager);
                }
            } else {
                Toast.makeText(context, stringResolver.translate("app_lock.forgot_password.code_expired"), Toast.LENGTH_LONG).show();
            }
        } else {
            throw new RuntimeException("FragmentManager is NULL!");
        }
    }

    /**
     * Sets a DismissListener, which is notified once by dismiss()
     *
     * @param listener DismissListener
     */
    public final void setDismissListener(LockEvents.OnLockDismissedListener listener) {
        // This replaces any earlier listener; runWhenUnlocked wraps the current one instead, so
        // both run.
        dismissListener = listener;
    }

    /**
     * Runs [action] once the lock screen is dismissed (AlertFunction's alert waits for it), after
     * the actions already waiting.
     */
    public final void runWhenUnlocked(Runnable action) {
        // Capturing the current listener keeps the order of calls: after runWhenUnlocked(A) and
        // then runWhenUnlocked(B), a dismiss runs A and then B, and the chain is cleared
        // afterwards.
        LockEvents.OnLockDismissedListener earlier = dismissListener;
        setDismissListener(() -> {
            if (earlier != null) {
                earlier.onSetLockDismissed();
            }
            action.run();
        });
    }

    /** Whether the lock screen was dismissed since the app started. */
    public static boolean isLockDismissed() {
        return lockDismissed;
    }

    /**
     * Set to true by notifyDismissed and never reset in this class, so once set it stays true for
     * the life of the process.
     */
    private static boolean lockDismissed;

    /**
     * Shows the SetLockFragment
     * @param fragmentManager FragmentManager
     */
    private static void showSetLockFragment(FragmentManager fragmentManager) {
        // Any dialog under the shared tag is dismissed first, so the replacement does not leave
        // two lock fragments visible.
        Fragment dialogFragment = fragmentManager.findFragmentByTag("app_lock_fragment");
        if (dialogFragment != null) {
            ((DialogFragment) dialogFragment).dismiss();
        }
        FragmentTransaction transactionBuilder = fragmentManager.beginTransaction();
        // animation resource ids (named: Debian's aapt cannot pin anim type ids)
        transactionBuilder.setCustomAnimations(R.anim.lock_enter, R.anim.lock_exit, R.anim.lock_exit, R.anim.lock_pop_exit);
        transactionBuilder.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The new SetLockFragment takes the shared tag, so later calls to hasLockFragment find it
        // and showFragment will not open another dialog.
        transactionBuilder.replace(R.id.activityContainer, SetLockFragment.newInstance(), "app_lock_fragment");
        // commit() schedules the transaction; the fragment is attached on a later pass of the main
        // thread, not before this returns.
        transactionBuilder.commit();
    }

    /**
     * Notifies the DismissListener that the set lock screen was dismissed
     */
    public final void dismiss() {
        notifyDismissed();
    }

    /**
     * DismissListener's onSetLockDismissed method is called and DismissListener gets cleared
     */
    private void notifyDismissed() {
        // The flag is set even when no listener is registered.
        lockDismissed = true;
        if (dismissListener != null) {
            dismissListener.onSetLockDismissed();
            // Clearing after the call makes each listener fire at most once; a later dismiss with
            // no new listener only sets the flag.
            dismissListener = null;
        }
    }

    static final class Holder {
        /**
         * Class initialization runs once, so every getInstance call returns this same object,
         * built through the package-private byte constructor.
         */
        private static final AppLockManager INSTANCE = new AppLockManager((byte) 0);
    }

    public static final int seed = 234;

    /**
     * Rebuilds a string of length size from chars. Each pair of input characters is split by
     * quotient and remainder against c, repositioned, and looked up in the mapped table; equal
     * pairs and an odd last character are only shifted down by offset, and every result character
     * is then XORed with 0x359a.
     */
    private static String decodeString(int size, byte offset, char[] chars) {
        try {
            StateVarsVO object4 = new StateVarsVO();
            // Each table entry is replaced by the char returned from a static method found by
            // reflection; the lookup arguments are built from platform calls.
            char[] alphabet = table;
            int n3 = 0;
            if (alphabet != null) {
                int alphabetLength = alphabet.length;
                char[] mappedAlphabet = new char[alphabetLength];
                for (int n2 = 0; n2 < alphabetLength; n2++) {
                    char source = alphabet[n2];
                    char mappedChar;
                    try {
                        Object[] args = {(int) source};
                        Class<?> type = (Class<?>) ClassRegistry.lookup(15
                                - (ViewConfiguration.getPressedStateDuration() >> 16),
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 558);
                        byte selector = (byte) 0;
                        mappedChar = (Character) type.getMethod(decryptString(selector, selector, (byte) (selector | 7)),
                                int.class).invoke(null, args);
                    } catch (Throwable t) {
                        // Reflection wraps errors thrown by the target, so the cause is rethrown
                        // when present and the original throwable otherwise.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    mappedAlphabet[n2] = mappedChar;
                }
                alphabet = mappedAlphabet;
            }
            // c comes from keyChar through the same kind of reflected call and is the divisor for
            // every split below.
            char key = keyChar;
            byte selector;
            char c;
            try {
                Object[] args = {(int) key};
                Class<?> type = (Class<?>) ClassRegistry.lookup(15 - Drawable.resolveOpacity(0, 0),
                        (char) (-1 - android.os.Process.getGidForName("")), AndroidCharacter.getMirror('0') + 510);
                selector = (byte) 0;
                c = (Character) type.getMethod(decryptString(selector, selector, (byte) (selector | 7)), int.class)
                        .invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            char[] result = new char[size];
            int pairLength;
            // For example, size 5 gives pairLength 4: indices 0 to 3 are handled as two pairs and
            // index 4 is only shifted.
            if (size % 2 != 0) {
                // an odd trailing char is only shifted
                pairLength = size - 1;
                result[pairLength] = (char) (chars[pairLength] - offset);
            } else {
                pairLength = size;
            }
            if (pairLength > 1) {
                object4.nootherValues = 0;
                while (object4.nootherValues < pairLength) {
                    object4.zeroOneChar = chars[object4.nootherValues];
                    object4.allChar = chars[object4.nootherValues + 1];
                    // A pair with two equal characters skips the table and subtracts offset from
                    // both.
                    if (object4.zeroOneChar == object4.allChar) {
                        result[object4.nootherValues] = (char) (object4.zeroOneChar - offset);
                        result[object4.nootherValues + 1] = (char) (object4.allChar - offset);
                    } else {
                        // With c = 5 and a first char of 7, zeroChoula is 1 and zeroAria is 2, and
                        // 1*5+2 later gives back index 7.
                        object4.zeroChoula = object4.zeroOneChar / c;
                        object4.zeroAria = object4.zeroOneChar % c;
                        object4.oneChoula = object4.allChar / c;
                        int column;
                        try {
                            Object[] args = new Object[4];
                            args[3] = object4;
                            args[2] = (int) c;
                            args[1] = object4;
                            args[0] = object4;
                            // The reflected method gets the state object three times and c once,
                            // and its int result is compared with oneAria to choose the branch.
                            column = (Integer) ((Class<?>) ClassRegistry.lookup((ViewConfiguration.getDoubleTapTimeout()
                                    >> 16) + 17, (char) View.combineMeasuredStates(0, 0), 573 - Color.red(0)))
                                    .getMethod(decryptString(selector, selector, selector), Object.class, Object.class,
                                            int.class, Object.class).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        // Equal values lower oneChoula by one with wraparound: with c = 5, 0
                        // becomes (0+5-1)%5 = 4, not -1. A second reflected call on the state
                        // object comes first.
                        if (column == object4.oneAria) {
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) c;
                                args[2] = (int) c;
                                args[1] = object4;
                                args[0] = object4;
                                int classId = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3;
                                float length = PointF.length(0.0F, 0.0F);
                                ((Class<?>) ClassRegistry.lookup(classId,
                                        (char) (22771 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                        KeyEvent.normalizeMetaState(0) + 463))
                                        .getMethod(decryptString(selector, selector, (byte) (selector + 2)), Object.class,
                                                Object.class, int.class, int.class).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            object4.oneChoula = (object4.oneChoula + c - 1) % c;
                            int first = object4.zeroChoula * c + object4.zeroAria;
                            int second = object4.oneChoula * c + object4.oneAria;
                            result[object4.nootherValues] = alphabet[first];
                            result[object4.nootherValues + 1] = alphabet[second];
                        } else if (object4.zeroChoula != object4.oneChoula) {
                            int first = object4.zeroChoula * c + object4.oneAria;
                            int second = object4.oneChoula * c + object4.zeroAria;
                            result[object4.nootherValues] = alphabet[first];
                            result[object4.nootherValues + 1] = alphabet[second];
                        } else {
                            // Equal quotients lower both remainders by one with wraparound, the
                            // same arithmetic the first branch applies to oneChoula.
                            object4.zeroAria = (object4.zeroAria + c - 1) % c;
                            object4.oneAria = (object4.oneAria + c - 1) % c;
                            int first = object4.zeroChoula * c + object4.zeroAria;
                            int second = object4.oneChoula * c + object4.oneAria;
                            result[object4.nootherValues] = alphabet[first];
                            result[object4.nootherValues + 1] = alphabet[second];
                        }
                    }
                    // The pair index moves by two, so each loop pass handles chars[i] and
                    // chars[i+1] together.
                    object4.nootherValues += 2;
                }
            }
            // n3 starts at 0, so the XOR covers every character: the mapped pairs, the equal pairs
            // and the odd last character.
            for (; n3 < size; n3++) {
                result[n3] ^= 0x359a;
            }
            return new String(result);
        } catch (Throwable t) {
            // Any throwable, checked or not, leaves through sneakyThrow without being wrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a string of 1 - b*4 bytes; it starts from 105 - b2 and subtracts successive entries
     * of encodedBytes, beginning at index s*4 + 4.
     */
    private static String decryptString(short s, byte b, byte b2) {
        int value = 105 - b2;
        // With b = 0, as every caller in this class passes, length is 1 and the loop returns after
        // its first write, before encodedBytes is read.
        int length = 1 - b * 4;
        int position = s * 4 + 4;
        byte[] source = encodedBytes;
        byte[] arrby = new byte[length];
        int index = -1;
        int last = length - 1;
        // When the table is null, the start value comes from position and length instead of from
        // b2.
        if (source == null) {
            int start = position;
            position++;
            value = start + -last;
            index = -1;
        }
        while (true) {
            index++;
            arrby[index] = (byte) value;
            if (index == last) {
                // The (byte[], int) String constructor uses the int as the high byte, so each byte
                // becomes a char in the range 0 to 255.
                return new String(arrby, 0);
            }
            // Each step subtracts the next table byte from the running value before it is written.
            byte delta = source[position];
            position++;
            value += -delta;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Package-private constructor used by Holder; it delegates to the private one so the context
     * is set.
     */
    AppLockManager(byte b) {
        this();
    }

    /**
     * Byte table read by decryptString.
     */
    public static final byte[] encodedBytes = {};

    static {
        // Runs once when the class loads, before decodeString can read table or keyChar.
        table = new char[]{};
        keyChar = '\u314b';
    }

    /**
     * Current dismissal callback; notifyDismissed clears it after one call, and runWhenUnlocked
     * chains new actions onto it.
     */
    private LockEvents.OnLockDismissedListener dismissListener;
}
