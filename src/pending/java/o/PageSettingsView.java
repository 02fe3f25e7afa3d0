/*
 * Settings card where the user picks the page transition (per page or continuous), the page layout
 * (single, double or auto), the scroll direction, the theme and whether the screen stays awake.
 * initViews inflates the card and gives every button a listener bound to its mode. Each group's
 * current choice lives in a field; the update methods compare a new value with it, store it,
 * refresh the buttons' activated state and, when asked, report it through SettingsChangeListener.
 * The public setters differ in whether they report: setTheme, setScrollDirection, applyLayoutMode
 * and applyTransitionMode do, and the others apply silently. Continuous scrolling forces the auto
 * layout button active and disables the layout buttons, so every mode update ends by rechecking
 * that lock. Static counters, updated throughout, keep fixed parities that decide which side of
 * each parity test runs.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;
import com.prirero.watkins.R;

import java.util.EnumSet;

/**
 * Card view for picking the page transition, page layout, scroll direction, theme and screen-awake settings.
 */
public class PageSettingsView extends CardView {

    /**
     * Byte table that buildMethodName reads as successive deltas once a requested name is longer
     * than one byte.
     */
    public static final byte[] NAME_BYTES = {};
    public static final int NAME_SEED = 89;

    // Branch counters: flowStep always stays even and flowState odd, so every parity check has a fixed outcome.
    private static int flowStep = 0;
    /**
     * The parity holds because every write to flowState adds an odd constant to flowStep, every
     * write to flowStep adds an odd constant to flowState, and % 128 keeps parity. For example,
     * flowStep 0 plus 15 gives flowState 15, and 15 plus 21 gives flowStep 36.
     */
    private static int flowState = 1;

    // Counters of the string decoder, following the same pattern.
    private static int decodeStep = 0;
    /**
     * decodeStep is only ever read, so it stays 0 and every update of decodeState yields an odd
     * value, such as 0 + 47 = 47 in decodeString's first loop.
     */
    private static int decodeState = 1;

    /**
     * Source characters for decodeString; each call reads length entries starting at its offset
     * argument.
     */
    private static char[] encodedChars = new char[]{};
    /**
     * Passed unchanged as the third argument of the second per-character reflective call in
     * decodeString.
     */
    private static long decodeKey = 4244482560856658137L;

    /**
     * The only receiver of change callbacks. It is null until setOnModeChangedListener runs, and
     * every reporting path checks for null first, so changes made earlier still update the buttons
     * but are not reported.
     */
    private SettingsChangeListener listener;

    private SettingsModeButton transitionJumpButton;
    private SettingsModeButton transitionContinuousButton;

    private SettingsModeButton singleLayoutButton;
    private SettingsModeButton doubleLayoutButton;
    private SettingsModeButton autoLayoutButton;

    private SettingsModeButton horizontalScrollButton;
    private SettingsModeButton verticalScrollButton;

    private SettingsModeButton defaultThemeButton;
    private SettingsModeButton nightThemeButton;

    private View screenAwakeSeparator;
    private LinearLayout screenAwakeContainer;
    private SettingsSwitch screenAwakeSwitch;
    /**
     * Holds the last value given to setScreenTimeoutMode. At its initial 0, setItemsVisibility
     * treats the screen-awake row as showable.
     */
    private long screenTimeout = 0;

    /**
     * All four selections start as null, so the first update with any non-null value counts as a
     * change and refreshes the buttons. Each update method compares against these fields before
     * doing any work.
     */
    private PageScrollMode scrollMode;
    private PageScrollDirection scrollDirection;
    private PageLayoutMode layoutMode;
    private ThemeMode themeMode;

    /**
     * Every constructor runs initViews, so the button and switch fields are bound before any
     * setter is used; the setters dereference them without null checks.
     */
    public PageSettingsView(Context context) {
        super(context);
        initViews();
    }

    public PageSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            initViews();
        } catch (Exception e2) {
            throw e2;
        }
    }

    public PageSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            initViews();
        } catch (Exception e) {
            throw e;
        }
    }

    private void initViews() {
        int i = flowStep + 15;
        flowState = i % 128;
        int i2 = i % 2;
        // Inflating with attachToRoot true adds the content under this card, so the findViewById
        // calls below search the inflated children.
        LayoutInflater.from(getContext()).inflate(2131624345, this, true);

        transitionJumpButton = (SettingsModeButton) findViewById(R.id.pspdf__transition_jump_button);
        transitionContinuousButton = (SettingsModeButton) findViewById(R.id.pspdf__transition_continuous_button);

        singleLayoutButton = (SettingsModeButton) findViewById(R.id.pspdf__layout_single_button);
        doubleLayoutButton = (SettingsModeButton) findViewById(R.id.pspdf__layout_double_button);
        autoLayoutButton = (SettingsModeButton) findViewById(R.id.pspdf__layout_auto_button);

        horizontalScrollButton = (SettingsModeButton) findViewById(R.id.pspdf__scroll_horizontal_button);
        verticalScrollButton = (SettingsModeButton) findViewById(R.id.pspdf__scroll_vertical_button);

        defaultThemeButton = (SettingsModeButton) findViewById(R.id.pspdf__theme_default_button);
        nightThemeButton = (SettingsModeButton) findViewById(R.id.pspdf__theme_night_button);

        screenAwakeSeparator = findViewById(R.id.pspdf__screen_awake_separator);
        screenAwakeContainer = (LinearLayout) findViewById(R.id.pspdf__screen_awake_container);
        screenAwakeSwitch = (SettingsSwitch) findViewById(R.id.pspdf__screen_awake_switch);

        // Each button gets its own listener object carrying the mode it stands for, with this view
        // as the first constructor argument.
        transitionJumpButton.setOnClickListener(createScrollModeClickListener(PageScrollMode.PER_PAGE));
        transitionContinuousButton.setOnClickListener(createScrollModeClickListener(PageScrollMode.CONTINUOUS));

        singleLayoutButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.SINGLE));
        doubleLayoutButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.DOUBLE));
        autoLayoutButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.AUTO));

        horizontalScrollButton.setOnClickListener(createScrollDirectionClickListener(PageScrollDirection.HORIZONTAL));
        verticalScrollButton.setOnClickListener(createScrollDirectionClickListener(PageScrollDirection.VERTICAL));

        defaultThemeButton.setOnClickListener(createThemeClickListener(ThemeMode.DEFAULT));
        nightThemeButton.setOnClickListener(createThemeClickListener(ThemeMode.NIGHT));

        // The state-dependent theme drawable is applied only where the button exposes an icon
        // view; a null iconView skips it.
        if (!(defaultThemeButton.iconView == null)) {
            int i3 = flowStep + 25;
            flowState = i3 % 128;
            int i4 = i3 % 2;
            StateListDrawable createThemeDrawable = createThemeDrawable(ThemeMode.DEFAULT);
            defaultThemeButton.iconView.setImageDrawable(createThemeDrawable);
        }
        if (nightThemeButton.iconView != null) {
            StateListDrawable createThemeDrawable2 = createThemeDrawable(ThemeMode.NIGHT);
            nightThemeButton.iconView.setImageDrawable(createThemeDrawable2);
        }
        // The switch listener is attached last. setScreenTimeoutMode later detaches it and
        // attaches a new one around its programmatic setChecked calls.
        screenAwakeSwitch.setOnCheckedChangeListener(createCheckedListener());

        // flowState is odd here, so i5 is even and the branch below is skipped.
        int i5 = flowState + 21;
        flowStep = i5 % 128;
        if (i5 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Builds a two-entry StateListDrawable for a theme button: the color from resource 2131100026
     * serves state 16843518, and the one from 2131100027 serves the fallback entry.
     * StateListDrawable uses the first entry that matches, and an empty state array matches every
     * state, so the specific entry must be added first. The branch is chosen by ordinal 0 or 1,
     * which pass -1 and -16777216 as the last h5.a argument.
     */
    private StateListDrawable createThemeDrawable(ThemeMode themeMode) {
        int activeColor = ColorResolver.getColor(getContext(), 2131100026);
        int inactiveColor = ColorResolver.getColor(getContext(), 2131100027);
        StateListDrawable stateListDrawable = new StateListDrawable();
        int ordinal = themeMode.ordinal();
        if (ordinal == 0) {
            stateListDrawable.addState(new int[]{16843518}, h5.a(getContext(), activeColor, -1));
            stateListDrawable.addState(new int[0], h5.a(getContext(), inactiveColor, -1));
            return stateListDrawable;
        }
        int i2 = flowStep + 27;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        if (ordinal == 1) {
            stateListDrawable.addState(new int[]{16843518}, h5.a(getContext(), activeColor, -16777216));
            stateListDrawable.addState(new int[0], h5.a(getContext(), inactiveColor, -16777216));
            int i4 = flowStep + 87;
            flowState = i4 % 128;
            int i5 = i4 % 2;
            return stateListDrawable;
        }
        // Any ordinal other than 0 or 1 is logged with the mode and returns null. i6 is odd (even
        // flowStep plus 75), so the branch before the return is skipped.
        PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", themeMode);
        int i6 = flowStep + 75;
        flowState = i6 % 128;
        if (i6 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return null;
    }

    /**
     * Shows (VISIBLE, 0) or hides (GONE, 8) each section's header, container and separator,
     * depending on whether its item type is in the set. itemTypes must not be null, and an empty
     * set hides every section including the screen-awake row. The layout separator is written by
     * both the transition block and the layout block, and the later write wins, so it ends visible
     * only when PAGE_TRANSITION and PAGE_LAYOUT are both present. With only PAGE_TRANSITION, the
     * first block shows it and the layout block hides it again.
     */
    public void setItemsVisibility(EnumSet<SettingsMenuItemType> itemTypes) {
        if (itemTypes.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
            int i = flowState + 77;
            flowStep = i % 128;
            int i2 = i % 2;
            findViewById(R.id.pspdf__transition_header).setVisibility(0);
            findViewById(R.id.pspdf__transition_container).setVisibility(0);
            findViewById(R.id.pspdf__layout_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__transition_header).setVisibility(8);
            findViewById(R.id.pspdf__transition_container).setVisibility(8);
            findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }
        // The test is true when PAGE_LAYOUT is absent. When it is present, contains yields '<',
        // the != test fails and the showing branch runs.
        if ((itemTypes.contains(SettingsMenuItemType.PAGE_LAYOUT) ? '<' : '*') != '<') {
            findViewById(R.id.pspdf__layout_header).setVisibility(8);
            findViewById(R.id.pspdf__layout_container).setVisibility(8);
            findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        } else {
            int i3 = flowStep + 81;
            flowState = i3 % 128;
            // flowStep is even, so i3 is odd and i3 % 2 is 1. That picks 29, which differs from
            // '^', so the first branch runs; there the layout separator is shown again only when
            // PAGE_TRANSITION is also requested.
            if ((i3 % 2 == 0 ? '^' : 29) != '^') {
                findViewById(R.id.pspdf__layout_header).setVisibility(0);
                findViewById(R.id.pspdf__layout_container).setVisibility(0);
                if (itemTypes.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                    findViewById(R.id.pspdf__layout_separator).setVisibility(0);
                }
            } else {
                findViewById(R.id.pspdf__layout_header).setVisibility(1);
                findViewById(R.id.pspdf__layout_container).setVisibility(1);
                if (itemTypes.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                    findViewById(R.id.pspdf__layout_separator).setVisibility(0);
                }
            }
        }
        // 10 and '\n' are the same value, so the hiding branch runs exactly when SCROLL_DIRECTION
        // is absent.
        if ((itemTypes.contains(SettingsMenuItemType.SCROLL_DIRECTION) ? 10 : '\\') != '\n') {
            findViewById(R.id.pspdf__scroll_header).setVisibility(8);
            findViewById(R.id.pspdf__scroll_container).setVisibility(8);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(8);
            int i5 = flowState + 25;
            flowStep = i5 % 128;
            int i6 = i5 % 2;
        } else {
            findViewById(R.id.pspdf__scroll_header).setVisibility(0);
            findViewById(R.id.pspdf__scroll_container).setVisibility(0);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(0);
        }
        if (itemTypes.contains(SettingsMenuItemType.THEME)) {
            findViewById(R.id.pspdf__theme_header).setVisibility(0);
            findViewById(R.id.pspdf__theme_container).setVisibility(0);
            findViewById(R.id.pspdf__theme_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__theme_header).setVisibility(8);
            findViewById(R.id.pspdf__theme_container).setVisibility(8);
            findViewById(R.id.pspdf__theme_separator).setVisibility(8);
        }
        // 30 is chosen only when SCREEN_AWAKE is present; otherwise the row and its separator are
        // hidden.
        if ((itemTypes.contains(SettingsMenuItemType.SCREEN_AWAKE) ? 30 : 28) != 30) {
            screenAwakeContainer.setVisibility(8);
            screenAwakeSeparator.setVisibility(8);
        } else {
            int i7 = flowStep + 105;
            flowState = i7 % 128;
            long j;
            if ((i7 % 2 == 0 ? 'M' : '7') != '7') {
                j = this.screenTimeout;
            } else {
                j = this.screenTimeout;
            }
            // The option is only shown for the two timeouts the switch can represent.
            if (j == 0 || j == Long.MAX_VALUE) {
                // The early return keeps the hiding calls below for other stored timeouts. For
                // example, after setScreenTimeoutMode(30000) the row stays hidden even when
                // SCREEN_AWAKE is requested.
                screenAwakeContainer.setVisibility(0);
                screenAwakeSeparator.setVisibility(0);
                return;
            }
            screenAwakeContainer.setVisibility(8);
            screenAwakeSeparator.setVisibility(8);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops all callbacks. i2 is odd (even
     * flowStep plus 59), so the trailing branch is skipped.
     */
    public void setOnModeChangedListener(SettingsChangeListener settingsChangeListener) {
        int i = flowStep + 31;
        flowState = i % 128;
        int i1 = i % 2;
        this.listener = settingsChangeListener;
        int i2 = flowStep + 59;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Each call makes a new listener bound to this view; setScreenTimeoutMode calls it again after
     * each programmatic check. i is even (odd flowState plus 49), so the method returns at the
     * first return.
     */
    private CompoundButton.OnCheckedChangeListener createCheckedListener() {
        ScreenAwakeCheckedListener checkedListener = new ScreenAwakeCheckedListener(this);
        int i = flowState + 49;
        flowStep = i % 128;
        if (i % 2 == 0) {
            return checkedListener;
        }
        int i2 = 32 / 0;
        return checkedListener;
    }

    /**
     * Applies the direction and reports it to the listener. setScrollMode applies the same update
     * without reporting.
     */
    public final void setScrollDirection(PageScrollDirection scrollDirection2) {
        int i = flowStep + 117;
        flowState = i % 128;
        int i2 = i % 2;
        updateScrollDirection(scrollDirection2, true);
        int i3 = flowStep + 103;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Only reports the switch position: true maps to Long.MAX_VALUE and false to 0, the two
     * timeouts for which setScreenTimeoutMode shows the switch. It neither stores screenTimeout
     * nor touches the switch, so the stored value changes only when setScreenTimeoutMode is called
     * again. It reports on every call, even when the value is unchanged.
     */
    public final void setScreenAwakeEnabled(boolean z) {
        SettingsChangeListener settingsChangeListener = this.listener;
        // '4' is chosen only for a non-null listener; without one the call does nothing.
        if ((settingsChangeListener != null ? '4' : 24) == '4') {
            int i = flowState + 119;
            flowStep = i % 128;
            int i2 = i % 2;
            long j;
            if (z) {
                int i3 = flowStep + 23;
                flowState = i3 % 128;
                // i3 is odd here, so the branch is skipped before the timeout is chosen.
                if (i3 % 2 == 0) {
                    ((PageSettingsView) null).hashCode();
                }
                j = Long.MAX_VALUE;
            } else {
                j = 0;
            }
            settingsChangeListener.OnScreenTimeoutChange(j);
        }
    }

    /**
     * For a new direction, stores it, swaps the continuous-transition button's icon between the
     * horizontal and vertical drawables, refreshes the two direction buttons and, when z is true,
     * notifies the listener. The layout lock is rechecked even when the direction is unchanged.
     */
    private void updateScrollDirection(PageScrollDirection pageScrollDirection, boolean z) {
        int i = flowState + 25;
        flowStep = i % 128;
        int i2 = i % 2;
        if (this.scrollDirection != pageScrollDirection) {
            this.scrollDirection = pageScrollDirection;
            if (pageScrollDirection == PageScrollDirection.HORIZONTAL) {
                int i3 = flowState + 51;
                flowStep = i3 % 128;
                int i4 = i3 % 2;
                this.transitionContinuousButton.setIcon(ColorResolver.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_horizontal));
                int i5 = flowState + 9;
                flowStep = i5 % 128;
                int i6 = i5 % 2;
            } else {
                this.transitionContinuousButton.setIcon(ColorResolver.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_vertical));
            }
            updateScrollDirectionSelection();
            if (z) {
                int i8 = flowStep + 7;
                flowState = i8 % 128;
                // i8 is odd (even flowStep plus 7), so the first branch runs and calls the
                // listener only when it is non-null.
                if (!(i8 % 2 == 0)) {
                    SettingsChangeListener settingsChangeListener = this.listener;
                    if ((settingsChangeListener != null ? 'T' : '/') == 'T') {
                        settingsChangeListener.OnScrollDirectionChange(pageScrollDirection);
                    }
                } else {
                    SettingsChangeListener settingsChangeListener2 = this.listener;
                    ((PageSettingsView) null).hashCode();
                    if (settingsChangeListener2 != null) {
                        settingsChangeListener2.OnScrollDirectionChange(pageScrollDirection);
                    }
                }
            }
        }
        updateLayoutEnabledState();
    }

    /**
     * Activates only the button that matches scrollDirection; a null direction leaves both
     * deactivated.
     */
    private void updateScrollDirectionSelection() {
        int i = flowStep + 15;
        flowState = i % 128;
        boolean horizontal;
        // i is odd, so 'C' is picked and the first branch computes horizontal.
        if ((i % 2 == 0 ? '.' : 'C') != '.') {
            horizontal = this.scrollDirection == PageScrollDirection.HORIZONTAL;
        } else {
            PageScrollDirection pageScrollDirection = this.scrollDirection;
            ((PageSettingsView) null).hashCode();
            horizontal = pageScrollDirection == PageScrollDirection.HORIZONTAL;
        }
        if (horizontal) {
            int i2 = flowState + 111;
            flowStep = i2 % 128;
            int i3 = i2 % 2;
        }
        horizontalScrollButton.setActivated(horizontal);
        boolean vertical = this.scrollDirection == PageScrollDirection.VERTICAL;
        if (vertical) {
            int i4 = flowState + 15;
            flowStep = i4 % 128;
            int i5 = i4 % 2;
        }
        verticalScrollButton.setActivated(vertical);
    }

    private View.OnClickListener createScrollDirectionClickListener(PageScrollDirection pageScrollDirection) {
        ScrollDirectionClickListener directionClickListener = new ScrollDirectionClickListener(this, pageScrollDirection);
        int i = flowStep + 5;
        flowState = i % 128;
        int i2 = i % 2;
        return directionClickListener;
    }

    private View.OnClickListener createScrollModeClickListener(PageScrollMode pageScrollMode) {
        ScrollModeClickListener scrollModeClickListener = new ScrollModeClickListener(this, pageScrollMode);
        int i = flowStep + 111;
        flowState = i % 128;
        // i is odd, so 90 differs from 80 and the method returns at the first return.
        if ((i % 2 == 0 ? 80 : 90) != 80) {
            return scrollModeClickListener;
        }
        ((PageSettingsView) null).hashCode();
        return scrollModeClickListener;
    }

    /**
     * Applies the theme and reports it. i2 is even (odd flowState plus 113), so 15 is picked and
     * the trailing branch is skipped.
     */
    public final void setTheme(ThemeMode themeMode) {
        int i = flowState + 73;
        flowStep = i % 128;
        int i1 = i % 2;
        setThemeInternal(themeMode, true);
        int i2 = flowState + 113;
        flowStep = i2 % 128;
        if ((i2 % 2 == 0 ? 15 : 29) != 15) {
            int i3 = 81 / 0;
        }
    }

    /**
     * Applies the theme without notifying the listener. Before that, it passes the mode to ik.a
     * together with an interned string from decodeString, the same shape setPageLayoutMode,
     * setScrollMode and setTransitionMode use with literal strings.
     */
    public void setThemeMode(ThemeMode themeMode) {
        int i = flowStep + 71;
        flowState = i % 128;
        int i1 = i % 2;
        // The decodeString arguments come from platform calls on fixed inputs. The length argument
        // is 5 minus the sign of fraction, where the nested ternary maps a positive value to 1,
        // zero to 0 and a negative value to -1.
        char key = (char) (22167 - Color.argb(0, 0, 0, 0));
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ik.a(themeMode,
                decodeString(key,
                        5 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        ViewConfiguration.getEdgeSlop() >> 16).intern());
        setThemeInternal(themeMode, false);
        int i2 = flowState + 117;
        flowStep = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Shared by setTheme (z true) and setThemeMode (z false). An unchanged theme skips the button
     * refresh and the notification but still rechecks the layout lock. i is odd, so 90 is picked
     * and the else-if branch makes the comparison.
     */
    private void setThemeInternal(ThemeMode themeMode, boolean z) {
        int i = flowStep + 55;
        flowState = i % 128;
        if ((i % 2 == 0 ? 35 : 90) != 90) {
            ThemeMode currentTheme = this.themeMode;
            int i2 = 64 / 0;
            if (currentTheme == themeMode) {
                updateLayoutEnabledState();
                return;
            }
        } else if (this.themeMode == themeMode) {
            updateLayoutEnabledState();
            return;
        }
        this.themeMode = themeMode;
        updateThemeSelection();
        if (z) {
            SettingsChangeListener settingsChangeListener = this.listener;
            if (settingsChangeListener != null) {
                int i3 = flowStep + 125;
                flowState = i3 % 128;
                int i4 = i3 % 2;
                settingsChangeListener.OnThemeChange(themeMode);
            }
        }
        updateLayoutEnabledState();
    }

    /**
     * Activates the default button for DEFAULT and the night button for NIGHT; any other value,
     * null included, deactivates both. i is even, so z2 comes from the first branch.
     */
    private void updateThemeSelection() {
        boolean z = true;
        boolean z2;
        int i = flowState + 9;
        flowStep = i % 128;
        if (i % 2 == 0) {
            z2 = this.themeMode == ThemeMode.DEFAULT;
        } else {
            ThemeMode currentTheme = this.themeMode;
            int length = ((Object[]) null).length;
            z2 = currentTheme == ThemeMode.DEFAULT;
        }
        defaultThemeButton.setActivated(z2);
        if (this.themeMode == ThemeMode.NIGHT) {
            int i3 = flowState + 33;
            flowStep = i3 % 128;
            // For NIGHT, i3 is even (odd flowState plus 33), so z keeps its initial true.
            if (i3 % 2 != 0) {
                z = false;
            }
        } else {
            int i4 = flowState + 77;
            flowStep = i4 % 128;
            int i5 = i4 % 2;
            z = false;
        }
        nightThemeButton.setActivated(z);
    }

    /**
     * One listener per theme button, carrying the theme it selects.
     */
    private View.OnClickListener createThemeClickListener(ThemeMode themeMode) {
        ThemeClickListener themeClickListener = new ThemeClickListener(this, themeMode);
        int i = flowState + 47;
        flowStep = i % 128;
        int i2 = i % 2;
        return themeClickListener;
    }

    /**
     * Returns true only when scrollMode is CONTINUOUS, after activating AUTO, deactivating SINGLE
     * and DOUBLE, and disabling all three layout buttons. It changes only the buttons, not
     * layoutMode. When it returns false it leaves the enabled flags as they are; updateScrollMode
     * and updateLayoutSelection are the places that enable them again.
     */
    private boolean updateLayoutEnabledState() {
        int i = flowState + 91;
        flowStep = i % 128;
        int i1 = i % 2;
        boolean z = true;
        if (this.scrollMode == PageScrollMode.CONTINUOUS) {
            int i3 = flowState + 29;
            flowStep = i3 % 128;
            i3 %= 2;
        } else {
            z = false;
        }
        if (z) {
            // Continuous scrolling forces the automatic layout and locks the layout buttons.
            singleLayoutButton.setActivated(false);
            doubleLayoutButton.setActivated(false);
            autoLayoutButton.setActivated(true);
            singleLayoutButton.setEnabled(false);
            doubleLayoutButton.setEnabled(false);
            autoLayoutButton.setEnabled(false);
            int i4 = flowState + 63;
            flowStep = i4 % 128;
            int i7 = i4 % 2;
        }
        int i5 = flowState + 59;
        flowStep = i5 % 128;
        int i6 = i5 % 2;
        return z;
    }

    /**
     * Passes the mode to ik.a with "layout", then applies it without notifying the listener.
     */
    public void setPageLayoutMode(PageLayoutMode pageLayoutMode) {
        int i = flowState + 79;
        flowStep = i % 128;
        int i2 = i % 2;
        ik.a(pageLayoutMode, "layout");
        updateLayoutMode(pageLayoutMode, false);
        int i3 = flowState + 115;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * For a new mode, stores it, refreshes the three buttons and, when z is true, notifies.
     * updateLayoutSelection enables every button, so updateLayoutEnabledState must run after it to
     * disable them again in continuous mode; with the order swapped they would stay enabled. i is
     * odd, so i2 is 1 and the first branch makes the comparison.
     */
    private void updateLayoutMode(PageLayoutMode pageLayoutMode, boolean z) {
        int i = flowStep + 23;
        flowState = i % 128;
        int i2 = i % 2;
        boolean unchanged;
        if (i2 != 0) {
            unchanged = this.layoutMode == pageLayoutMode;
        } else {
            PageLayoutMode currentMode = this.layoutMode;
            int length = ((Object[]) null).length;
            unchanged = currentMode == pageLayoutMode;
        }
        if (!unchanged) {
            this.layoutMode = pageLayoutMode;
            updateLayoutSelection();
            if (z) {
                SettingsChangeListener settingsChangeListener = this.listener;
                if (settingsChangeListener != null) {
                    settingsChangeListener.OnPageLayoutChange(pageLayoutMode);
                    int i3 = flowStep + 113;
                    flowState = i3 % 128;
                    int i4 = i3 % 2;
                }
            }
        }
        updateLayoutEnabledState();
    }

    private View.OnClickListener createLayoutClickListener(PageLayoutMode pageLayoutMode) {
        PageLayoutClickListener layoutClickListener = new PageLayoutClickListener(this, pageLayoutMode);
        int i = flowState + 109;
        flowStep = i % 128;
        int i2 = i % 2;
        return layoutClickListener;
    }

    /**
     * Activates the button matching layoutMode and enables all three. For SINGLE, i3 is odd (even
     * flowStep plus 105), so z1 is true; DOUBLE and AUTO are set directly, and a null layoutMode
     * activates none.
     */
    private void updateLayoutSelection() {
        int i = flowStep + 51;
        flowState = i % 128;
        int i2 = i % 2;
        boolean z = false;
        boolean z1;
        if (this.layoutMode != PageLayoutMode.SINGLE) {
            int i3 = flowStep + 67;
            flowState = i3 % 128;
            int i4 = i3 % 2;
            z1 = false;
        } else {
            int i3 = flowStep + 105;
            flowState = i3 % 128;
            z1 = i3 % 2 != 0;
            int i4 = flowState + 19;
            flowStep = i4 % 128;
            int i5 = i4 % 2;
        }
        singleLayoutButton.setActivated(z1);
        boolean z2;
        if (this.layoutMode != PageLayoutMode.DOUBLE) {
            z2 = false;
        } else {
            int i6 = flowState + 39;
            flowStep = i6 % 128;
            int i7 = i6 % 2;
            z2 = true;
        }
        doubleLayoutButton.setActivated(z2);
        if (this.layoutMode == PageLayoutMode.AUTO) {
            int i8 = flowState + 81;
            flowStep = i8 % 128;
            int i9 = i8 % 2;
            z = true;
        }
        this.autoLayoutButton.setActivated(z);
        singleLayoutButton.setEnabled(true);
        doubleLayoutButton.setEnabled(true);
        this.autoLayoutButton.setEnabled(true);
    }

    /**
     * Takes a PageScrollDirection, passes it to ik.a with "scroll", and applies it through
     * updateScrollDirection without a callback; both branches are identical. i3 is even (odd
     * flowState plus 43), so the method returns before the trailing statement.
     */
    public void setScrollMode(PageScrollDirection pageScrollDirection) {
        int i = flowStep + 11;
        flowState = i % 128;
        int i2 = i % 2;
        if (!(i2 == 0)) {
            ik.a(pageScrollDirection, "scroll");
            updateScrollDirection(pageScrollDirection, false);
        } else {
            ik.a(pageScrollDirection, "scroll");
            updateScrollDirection(pageScrollDirection, false);
        }
        int i3 = flowState + 43;
        flowStep = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        ((PageSettingsView) null).hashCode();
    }

    /**
     * i is even (odd flowState plus 33), so '\n' is picked and the != 'N' test holds. The first
     * branch therefore applies the mode without notifying, and the reporting branch is not reached
     * while the parities hold.
     */
    public void setTransitionMode(PageScrollMode pageScrollMode) {
        int i = flowState + 33;
        flowStep = i % 128;
        if ((i % 2 != 0 ? 'N' : '\n') != 'N') {
            ik.a(pageScrollMode, "transition");
            updateScrollMode(pageScrollMode, false);
        } else {
            ik.a(pageScrollMode, "transition");
            updateScrollMode(pageScrollMode, true);
        }
        int i2 = flowState + 57;
        flowStep = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * For a new mode, stores it, refreshes the jump and continuous buttons and, when z is true,
     * reports this.scrollMode. The layout buttons are then locked if the mode is continuous, or
     * enabled again otherwise, even when the mode was unchanged.
     */
    private void updateScrollMode(PageScrollMode pageScrollMode, boolean z) {
        int i = flowStep + 77;
        flowState = i % 128;
        int i2 = i % 2;
        if (this.scrollMode != pageScrollMode) {
            this.scrollMode = pageScrollMode;
            updateScrollModeSelection();
            if (z) {
                SettingsChangeListener settingsChangeListener = this.listener;
                if (settingsChangeListener != null) {
                    int i3 = flowState + 107;
                    flowStep = i3 % 128;
                    int i4 = i3 % 2;
                    settingsChangeListener.OnScrollModeChange(this.scrollMode);
                    int i5 = flowStep + 107;
                    flowState = i5 % 128;
                    int i6 = i5 % 2;
                }
            }
        }
        // 'J' means the lock was applied. On 'V' the three layout buttons are enabled again, which
        // undoes a lock left by an earlier continuous mode.
        if ((updateLayoutEnabledState() ? 'J' : 'V') != 'J') {
            singleLayoutButton.setEnabled(true);
            doubleLayoutButton.setEnabled(true);
            this.autoLayoutButton.setEnabled(true);
        }
        int i8 = flowState + 111;
        flowStep = i8 % 128;
        int i9 = i8 % 2;
    }

    /**
     * Activates jump for PER_PAGE and continuous for CONTINUOUS; a null mode deactivates both.
     */
    private void updateScrollModeSelection() {
        int i = flowState + 1;
        flowStep = i % 128;
        int i1 = i % 2;
        boolean z = true;
        transitionJumpButton.setActivated(this.scrollMode == PageScrollMode.PER_PAGE);
        SettingsModeButton continuousButton = transitionContinuousButton;
        if (this.scrollMode == PageScrollMode.CONTINUOUS) {
            int i2 = flowStep + 87;
            flowState = i2 % 128;
            int i3 = i2 % 2;
        } else {
            int i2 = flowState + 101;
            flowStep = i2 % 128;
            int i3 = i2 % 2;
            z = false;
        }
        continuousButton.setActivated(z);
    }

    /**
     * i is even (odd flowState plus 61), so '\r' is picked, and since it equals 13, z becomes true
     * and the change is reported. i3 is also even, so the trailing branch is skipped.
     */
    public final void applyLayoutMode(PageLayoutMode pageLayoutMode) {
        boolean z;
        int i = flowState + 61;
        flowStep = i % 128;
        if ((i % 2 != 0 ? '$' : '\r') != 13) {
            z = false;
        } else {
            z = true;
        }
        updateLayoutMode(pageLayoutMode, z);
        int i3 = flowState + 83;
        flowStep = i3 % 128;
        if (i3 % 2 != 0) {
            ((PageSettingsView) null).hashCode();
        }
    }

    /**
     * i is odd (even flowStep plus 43), so the ternary yields 0 and the else branch calls
     * updateScrollMode with reporting on.
     */
    public final void applyTransitionMode(PageScrollMode pageScrollMode) {
        int i = flowStep + 43;
        flowState = i % 128;
        if ((!(i % 2 == 0) ? 0 : 1) != 0) {
            updateScrollMode(pageScrollMode, false);
        } else {
            updateScrollMode(pageScrollMode, true);
        }
    }

    /**
     * Stores the timeout and shows the screen-awake row only for 0 (switch off) or Long.MAX_VALUE
     * (switch on). Any other value hides the row and leaves the switch with no listener. The
     * visibility is written directly, so a call made after setItemsVisibility can show the row
     * even when SCREEN_AWAKE was not requested, and setItemsVisibility in turn reads the stored
     * value.
     */
    public void setScreenTimeoutMode(long j) {
        int i = flowState + 21;
        flowStep = i % 128;
        int i1 = i % 2;
        this.screenTimeout = j;
        if (j == 0) {
            int i2 = flowState + 65;
            flowStep = i2 % 128;
            int i3 = i2 % 2;
            screenAwakeSeparator.setVisibility(0);
            screenAwakeContainer.setVisibility(0);
            // Detach the listener so that the programmatic change is not reported back.
            screenAwakeSwitch.setOnCheckedChangeListener(null);
            screenAwakeSwitch.setChecked(false);
            screenAwakeSwitch.setOnCheckedChangeListener(createCheckedListener());
            int i4 = flowStep + 95;
            flowState = i4 % 128;
            int i5 = i4 % 2;
            return;
        }
        // Other values, for example 60000, hide the row. No listener is attached again here, so
        // toggles go unreported until a later call with 0 or Long.MAX_VALUE creates a new one.
        if (!(j == Long.MAX_VALUE)) {
            screenAwakeSeparator.setVisibility(8);
            screenAwakeContainer.setVisibility(8);
            screenAwakeSwitch.setOnCheckedChangeListener(null);
            return;
        }
        screenAwakeSeparator.setVisibility(0);
        screenAwakeContainer.setVisibility(0);
        screenAwakeSwitch.setOnCheckedChangeListener(null);
        screenAwakeSwitch.setChecked(true);
        screenAwakeSwitch.setOnCheckedChangeListener(createCheckedListener());
    }

    /**
     * Produces a string of length characters. For each position it passes encodedChars[offset +
     * index] to one reflective static method, passes that result with the index, decodeKey and key
     * to a second one, and stores the long it returns. A third reflective call receives the
     * DecoderState twice; nothing else here increments state.index, so both loops depend on that
     * call to advance.
     */
    private static String decodeString(char key, int length, int offset) {
        try {
            DecoderState state = new DecoderState();
            long[] decoded = new long[length];
            state.index = 0;
            while (state.index < length) {
                // decodeStep stays 0, so i is 47 and odd. This branch is skipped and every
                // character takes the path below it.
                int i = decodeStep + 47;
                decodeState = i % 128;
                if (i % 2 == 0) {
                    int position = state.index;
                    char encoded = encodedChars[offset >>> state.index];
                    byte nameOffset;
                    byte nameFactor;
                    long value;
                    try {
                        Object[] args = {(int) encoded};
                        Class lookup = (Class) ClassTable.get(27
                                - ExpandableListView.getPackedPositionChild(0L),
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                419 - ExpandableListView.getPackedPositionType(0L));
                        nameOffset = (byte) -1;
                        nameFactor = (byte) (nameOffset + 1);
                        value = (Long) lookup.getMethod(buildMethodName(nameOffset, nameFactor, (byte) nameFactor), int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long step = state.index;
                    long seed = decodeKey;
                    long result;
                    try {
                        Object[] args = {value, step, seed, (int) key};
                        result = (Long) ((Class) ClassTable.get(TextUtils.lastIndexOf("", '0', 0, 0) + 4,
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 53186),
                                743 - Color.red(0)))
                                .getMethod(buildMethodName(nameOffset, nameFactor, (byte) (nameFactor + 1)),
                                        long.class, long.class, long.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[position] = result;
                    try {
                        Object[] args = {state, state};
                        ((Class) ClassTable.get(Color.green(0) + 17,
                                (char) (30225 - (ViewConfiguration.getFadingEdgeLength() >> 16)), Color.blue(0) + 854))
                                .getMethod("", Object.class, Object.class).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                int position = state.index;
                char encoded = encodedChars[offset + state.index];
                byte nameOffset;
                byte nameFactor;
                long value;
                try {
                    Object[] args = {(int) encoded};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // Each class comes from ClassTable.get, and each method name from
                    // buildMethodName. Both calls pass lengthFactor 0, so each name is one byte
                    // long; the two names differ only through base, which is 0 here and 1 in the
                    // next call.
                    Class lookup = (Class) ClassTable.get(29
                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) (android.os.Process.myPid() >> 22), TextUtils.lastIndexOf("", '0', 0, 0) + 420);
                    nameOffset = (byte) -1;
                    nameFactor = (byte) (nameOffset + 1);
                    value = (Long) lookup.getMethod(buildMethodName(nameOffset, nameFactor, (byte) nameFactor), int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps a method's own exception in InvocationTargetException, so
                    // rethrowing getCause surfaces the original. Failures without a cause, such as
                    // a missing method, are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long step = state.index;
                long seed = decodeKey;
                long result;
                try {
                    Object[] args = {value, step, seed, (int) key};
                    result = (Long) ((Class) ClassTable.get(KeyEvent.keyCodeFromString("") + 3,
                            (char) (53185 - View.MeasureSpec.getSize(0)), KeyEvent.getDeadChar(0, 0) + 743))
                            .getMethod(buildMethodName(nameOffset, nameFactor, (byte) (nameFactor + 1)),
                                    long.class, long.class, long.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[position] = result;
                try {
                    Object[] args = {state, state};
                    ((Class) ClassTable.get(17 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (30225 - (android.os.Process.myPid() >> 22)),
                            (ViewConfiguration.getTapTimeout() >> 16) + 854)).getMethod("", Object.class, Object.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            char[] chars = new char[length];
            state.index = 0;
            while (state.index < length) {
                int i = decodeStep + 75;
                decodeState = i % 128;
                int i1 = i % 2;
                // The narrowing cast keeps the low 16 bits of each long as the character.
                chars[state.index] = (char) (int) decoded[state.index];
                try {
                    Object[] args = {state, state};
                    ((Class) ClassTable.get((ViewConfiguration.getLongPressTimeout() >> 16) + 17,
                            (char) (30225 - TextUtils.indexOf("", "")), 854 - (ViewConfiguration.getEdgeSlop() >> 16)))
                            .getMethod("", Object.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            // Everything thrown above, including the unwrapped causes, leaves unchanged through
            // rethrow, so checked reflection exceptions need no throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a name of 1 - lengthFactor * 4 bytes. The first byte is 120 - base * 2, and each
     * later byte subtracts the next NAME_BYTES entry, read from index offset + 5 on. With
     * lengthFactor 0, as in decodeString, the length is 1 and the loop returns right after writing
     * the first byte, before NAME_BYTES is read. A lengthFactor of 1 or more gives a negative
     * size, and new byte[] throws. new String(out, 0) maps each byte to a char whose high byte is
     * 0.
     */
    private static String buildMethodName(byte offset, int lengthFactor, short base) {
        int length = 1 - lengthFactor * 4;
        int current = 120 - base * 2;
        int index = offset + 4;
        byte[] source = NAME_BYTES;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (source == null) {
            pos = 0;
            current = last + -current;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) current;
            if (pos == last) {
                return new String(out, 0);
            }
            byte delta = source[index];
            pos++;
            current += -delta;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(...), so the compiler
        // sees that path as ending; the method itself never returns normally.
        throw (T) thrown;
    }

    /**
     * OnPageLayoutChange comes from updateLayoutMode, OnScrollDirectionChange from
     * updateScrollDirection, OnScrollModeChange from updateScrollMode and OnThemeChange from
     * setThemeInternal. Each fires only when the value actually changed and the caller asked for
     * reporting. OnScreenTimeoutChange fires on every setScreenAwakeEnabled call, with 0 or
     * Long.MAX_VALUE.
     */
    public interface SettingsChangeListener {
        void OnPageLayoutChange(PageLayoutMode pageLayoutMode);

        void OnScreenTimeoutChange(long j);

        void OnScrollDirectionChange(PageScrollDirection pageScrollDirection);

        void OnScrollModeChange(PageScrollMode pageScrollMode);

        void OnThemeChange(ThemeMode themeMode);
    }

}
