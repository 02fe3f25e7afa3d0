/*
 * Card element that shows text as a vertical LinearLayout, which holds at most one TextView.
 * setupView stores the parent and passes the config to a presenter. The presenter calls back into
 * this object's setters, which only record values in fields. getView builds the container from
 * those fields the first time. On later calls it only detaches the existing container from its
 * current parent and returns it. setupView is expected to run first, because the build reads
 * parent, and the style and position switches need non-null values. Before the margins are
 * applied, an integrity check runs; its check data is cached in static fields of classes looked up
 * at run time.
 */
package com.prirero.android.cardblock.elements.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

import util.ClassResolver;
import util.ClientWidthHolder;
import util.DpConverter;
import util.ProbeResult;

public class TextElementViewImpl extends CardElementImpl<TextElementConfig>
        implements TextElementContract.TextElementView {

    private LinearLayout mainContainer;

    /**
     * Stays false unless the presenter enables it. While false, getView returns an empty container
     * that still has its margins.
     */
    private boolean isTextEnabled;
    /**
     * Margins in dp. setContainerMarginEventually converts them to pixels and needs this to be
     * non-null; presenter setup always supplies it.
     */
    private CardElementMargin cardElementMargin;
    private String text;
    private CardElementPosition textPosition;
    private int textSizeSp;
    private int textColor;
    private TextElementStyleType textElementStyleType;
    /**
     * Stays 0, which is fully transparent, unless setBackgroundColor is called before the
     * container is built.
     */
    private int backgroundColor;
    /**
     * 0 means no limit, because addTextEventually only applies positive values.
     */
    private int maxNumOfLines;

    private TextElementPresenterImpl textPresenter;
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TextElementViewImpl() {
        // The presenter is given this object, so all its view calls land in the setters below.
        textPresenter = new TextElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        this.setParent(parent);

        textPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // The container is built only once. Setters called after the first getView do not change
        // what is shown.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addTextEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        // An Android view can have only one parent, and adding an already attached view to another
        // ViewGroup throws IllegalStateException. Detaching here lets the same container be handed
        // out again.
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();

        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_text_container);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        // The background color is read once, at build time.
        mainContainer.setBackgroundColor(backgroundColor);
    }

    public void setContainerMarginEventually() {
        try {
            // Integrity check: cached check data is reused for 2003 ms of elapsed realtime,
            // otherwise it is recomputed; differing values end in a division by zero.
            integrityCheck:
            {
                Object[] objectsArray;
                cachedDataLoaded:
                {
                    recomputeData:
                    {
                        try {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            // Reads the cached timestamp from the static long field "write". A
                            // value of -1 means nothing has been cached yet, so the data is
                            // recomputed.
                            long lastCheckTime = ((Class) ClassResolver.resolve(12
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (char) (TextUtils.indexOf("", "", 0) + 39694),
                                    137 - (ViewConfiguration.getLongPressTimeout() >> 16))).getField("write")
                                    .getLong(null);
                            if (lastCheckTime == -1L) {
                                break recomputeData;
                            }
                            // Data cached more than 2003 ms ago is recomputed. Newer data is read
                            // from the static field "read" and reused, which skips the reflective
                            // call below.
                            if (lastCheckTime + 2003L < (Long) Class.forName("android.os.SystemClock")
                                    .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                                break recomputeData;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        objectsArray = (Object[]) ((Class) ClassResolver.resolve(13
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 39694),
                                TextUtils.indexOf("", "", 0, 0) + 137)).getField("read").get(null);
                        break cachedDataLoaded;
                    }
                    // Recomputing needs the application context, which is obtained through
                    // ActivityThread.currentApplication. If there is none, the whole check is
                    // skipped and the code goes straight to the margins.
                    Context context = (Context) Class
                            .forName("android.app.ActivityThread")
                            .getMethod("currentApplication")
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break integrityCheck;
                    }
                    int releaseHash = System.identityHashCode(this);
                    try {
                        // The reflective method receives the arguments in this order: the context,
                        // this object's identity hash, and 4. Its result is the array that is
                        // checked below.
                        Object[] detailsArguments = new Object[3];
                        detailsArguments[2] = 4;
                        detailsArguments[1] = releaseHash;
                        detailsArguments[0] = context;
                        objectsArray = (Object[]) Class
                                .forName("com.prirero.android.adapters.decoration.AgendaDividerDecorationKt")
                                .getMethod(
                                        "RemoteActionCompatParcelizer",
                                        Context.class,
                                        int.class,
                                        int.class)
                                .invoke(null, detailsArguments);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the target in an
                        // InvocationTargetException. Rethrowing the cause lets the original
                        // exception reach the outer catch, which passes it on through sneakyThrow.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new array in the static "read" field, then stores the current
                    // elapsed time in "write". A later call within the window reuses the array
                    // instead of recomputing it.
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) ClassResolver.resolve((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 11,
                            (char) (39694 - KeyEvent.getDeadChar(0, 0)), Gravity.getAbsoluteGravity(0, 0) + 137))
                            .getField("read")
                            .set(null, objectsArray);

                    long elapsedRealtime;
                    try {
                        elapsedRealtime = (Long) Class
                                .forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime")
                                .invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = elapsedRealtime;
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) ClassResolver.resolve(12 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 39694),
                            (android.os.Process.myTid() >> 22) + 137))
                            .getField("write")
                            .set(null, timestamp);
                }
                // Entries 0 and 1 of the array are each int arrays, and only their first elements
                // are compared. When they are equal, nothing else happens and the margins are
                // applied.
                final int thirdHostnamePairItem = ((int[]) objectsArray[1])[0];
                final int firstHostnamePairItem = ((int[]) objectsArray[0])[0];
                if (firstHostnamePairItem != thirdHostnamePairItem) {
                    // When they differ, two reflective methods are each called with the whole
                    // array. Their results are collected with both values and
                    // ClientWidthHolder.clientWidth into a ProbeResult.
                    final List<Object> probeResults = new ArrayList<>();
                    Object probeResult;
                    try {
                        Object[] probeArguments = {objectsArray};
                        probeResult = ((Class) ClassResolver.resolve(15 - View.MeasureSpec.getMode(0),
                                (char) (9236 - ImageFormat.getBitsPerPixel(0)), 956 - KeyEvent.keyCodeFromString("")))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class)
                                .invoke(null, probeArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    probeResults.add(probeResult);
                    try {
                        Object[] probeArguments = {objectsArray};
                        probeResult = ((Class) ClassResolver.resolve(15 - View.combineMeasuredStates(0, 0),
                                (char) (9237 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                956 - Color.argb(0, 0, 0, 0)))
                                .getMethod("IconCompatParcelizer", Object[].class)
                                .invoke(null, probeArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    probeResults.add(probeResult);
                    new ProbeResult(firstHostnamePairItem, thirdHostnamePairItem,
                            ClientWidthHolder.clientWidth, probeResults);
                    // The divisor is always zero, because (n-1)*n is a product of two consecutive
                    // integers and so is even, even after int overflow. For example, n=5 gives
                    // 4*5=20, and 20%2=0. The resulting ArithmeticException is thrown before
                    // Toast.makeText runs.
                    Toast.makeText(null, firstHostnamePairItem
                            / (((firstHostnamePairItem - 1) * firstHostnamePairItem) % 2), 0).show();
                }
            }


            // Full width and wrapped height. Each dp margin is converted to pixels here.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(
                    DpConverter.toPx(cardElementMargin.getLeftMargin()),
                    DpConverter.toPx(cardElementMargin.getTopMargin()),
                    DpConverter.toPx(cardElementMargin.getRightMargin()),
                    DpConverter.toPx(cardElementMargin.getBottomMargin())
            );

            mainContainer.setLayoutParams(layoutParams);
        } catch (Throwable throwable) {
            // The method declares no checked exceptions, but reflection can throw them, so they
            // are rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    public void addTextEventually() {
        Context context = parent.getContext();

        // When text is disabled, no TextView is added.
        if (isTextEnabled) {
            TextView textView = new TextView(context);
            textView.setId(R.id.cb_text_text);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText(text);
            textView.setTextSize(textSizeSp);
            textView.setTextColor(textColor);
            // The line limit and end ellipsis apply only to positive values. For example, 2
            // truncates the text to two lines ending in an ellipsis.
            if (maxNumOfLines > 0) {
                textView.setMaxLines(maxNumOfLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // Switching on a null enum throws NullPointerException, so the style must be set
            // before the first getView.
            switch (textElementStyleType) {
                case BOLD:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            switch (textPosition) {
                case LEFT:
                    // START and END follow the layout direction, so LEFT becomes right-aligned in
                    // a right-to-left locale. Unknown positions also map to START.
                    textView.setGravity(Gravity.START);
                    break;
                case CENTER:
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case RIGHT:
                    textView.setGravity(Gravity.END);
                    break;
                default:
                    textView.setGravity(Gravity.START);
                    break;
            }

            mainContainer.addView(textView);
        }
    }

    @Override
    public void enableText() {
        // These setters only store values. They have an effect only if called before the first
        // getView builds the container.
        isTextEnabled = true;
    }

    @Override
    public void disableText() {
        isTextEnabled = false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setAlignment(CardElementPosition textPosition) {
        this.textPosition = textPosition;
    }

    @Override
    public void setSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
    }

    @Override
    public void setColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setStyle(TextElementStyleType textElementStyleType) {
        this.textElementStyleType = textElementStyleType;
    }

    @Override
    public void setMaxNumOfLines(int maxNumOfLines) {
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so any Throwable is thrown as-is. The
        // compiler does not require it to be declared, because T can be inferred as an unchecked
        // type.
        throw (T) thrown;
    }
}
