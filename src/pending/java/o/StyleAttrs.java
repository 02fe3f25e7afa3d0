/*
 * Groups one database migration step with small nested helpers for layout bounds, shadow colors,
 * indicator movement, deferred calls and map settings. The outer class is a stateless singleton.
 * Its upgrade adds an inline column to events and rebuilds event_payloads. The event types all
 * share one EventProxy: ListenerForwarder queues incoming items in the proxy's pending list while
 * the initial handler is in place, BundleForwarder sends each event to the proxy's current sink,
 * and ResultHandler, registered from the proxy constructor, swaps both to connector-backed objects
 * once the connector arrives. Queueing and the swap both run under the proxy's own monitor, and
 * the two swapped fields are volatile for readers outside that lock.
 */
package o;

import android.animation.Animator;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import com.google.android.flexbox.FlexItem;
import com.google.common.base.Equivalence;
import com.google.common.collect.MapMakerInternalMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

/**
 * Has no fields and only a private constructor, so INSTANCE is the single instance and the same
 * object serves every run of the step.
 */
public final class StyleAttrs implements SchemaMigrations.Migration {
    public static final StyleAttrs INSTANCE = new StyleAttrs();

    private StyleAttrs() {
    }

    // Adds the inline flag to events and recreates the payload table.
    @Override
    public final void upgrade(SQLiteDatabase database) {
        // Rows already in events receive 1 through the default. SQLite rejects adding a NOT NULL
        // column unless it has a non-null default, so this statement needs the DEFAULT clause to
        // succeed.
        database.execSQL("ALTER TABLE events ADD COLUMN inline BOOLEAN NOT NULL DEFAULT 1");
        // IF EXISTS lets the step run whether or not event_payloads is present; any rows it held
        // are discarded rather than carried into the new table.
        database.execSQL("DROP TABLE IF EXISTS event_payloads");
        // An event may own several payload rows told apart by sequence_num, and the composite
        // primary key rejects a second row with the same pair. ON DELETE CASCADE removes an
        // event's payload rows along with the event, which SQLite enforces only while foreign key
        // support is switched on for the connection.
        database.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL,FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE,PRIMARY KEY (sequence_num, event_id))");
    }

    public static final class Clock implements TimeSource {
        /**
         * Returns wall-clock milliseconds since the Unix epoch through System.currentTimeMillis,
         * so readings follow changes to the device clock and two successive values can go
         * backwards.
         */
        @Override
        public final long getTime() {
            return System.currentTimeMillis();
        }
    }

    /**
     * Only update changes state within this class. Every other field is public and starts at the
     * Java default (0, 0f or false), apart from the four edges and the list.
     */
    public static final class FlexBounds {
        public boolean primaryFlag;
        public int size;
        public int count;
        public int offset;
        public boolean secondaryFlag;
        public int start;
        public int end;
        public int extent;
        public int total;
        public float weight;
        public float ratio;
        public int index;
        public int limit;
        /**
         * The edges start at the opposite extremes, so the first update replaces each one with
         * that view's value. Until update runs, right is less than left and the box is empty.
         */
        public int left = Integer.MAX_VALUE;
        public int top = Integer.MAX_VALUE;
        public int right = Integer.MIN_VALUE;
        public int bottom = Integer.MIN_VALUE;
        /**
         * Starts as an empty, mutable ArrayList owned by this instance.
         */
        public List<Integer> indices = new ArrayList<>();

        /**
         * Widens the box to cover the view's outer edges: margins and the extra offsets push left
         * and top down and right and bottom up. Example: view left 10, margin 4, offset 2 gives 10
         * - 4 - 2 = 4, so left becomes min(previous, 4); right 50, margin 3, offset 1 gives 54.
         * Because min and max are used, calls over several views give the same box in any order.
         */
        public final void update(View view, int leftOffset, int topOffset, int rightOffset, int bottomOffset) {
            // The view's layout params must implement FlexItem, or this cast throws
            // ClassCastException before any edge changes.
            FlexItem flexItem = (FlexItem) view.getLayoutParams();
            this.left = Math.min(this.left, (view.getLeft() - flexItem.getMarginLeft()) - leftOffset);
            this.top = Math.min(this.top, (view.getTop() - flexItem.getMarginTop()) - topOffset);
            this.right = Math.max(this.right, flexItem.getMarginRight() + view.getRight() + rightOffset);
            this.bottom = Math.max(this.bottom, flexItem.getMarginBottom() + view.getBottom() + bottomOffset);
        }
    }

    /**
     * Mutable holder for one Animator reference that starts null.
     */
    public static final class AnimatorHolder {
        public Animator animator;
    }

    /**
     * Implements all three TextWatcher callbacks as no-ops. The class is not final, so a subclass
     * can override only the callbacks it needs.
     */
    public static class EmptyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    public static final class GradientHelper {
        /**
         * Static arrays shared by every GradientHelper. Each color array pairs with the positions
         * array of the same length: three entries go with positions3 and four with positions4.
         */
        public static final int[] colorsScratch = new int[3];
        /**
         * Stops at the start, middle and end of the range, one for each of three colors.
         */
        public static final float[] positions3 = new float[]{0.0f, 0.5f, 1.0f};
        public static final int[] colors4 = new int[4];
        /**
         * The first two stops are both 0, so colors4[0] and colors4[1] sit at the same position.
         */
        public static final float[] positions4 = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
        public int ambientColor;
        public final Paint copyPaint;
        public final Paint fillPaint;
        /**
         * Unlike the other paints, this field is not final, so it can be replaced. It starts with
         * color 0, set in the constructor.
         */
        public Paint paint = new Paint();
        public final Path path = new Path();
        public final Paint shadowPaint = new Paint();
        /**
         * Written only by computeColors; of the three derived colors, only shadowColor is applied
         * to a Paint here.
         */
        public int shadowColor, spotColor;

        /**
         * Field initializers have already created paint, path and shadowPaint when this body runs.
         * That lets computeColors set shadowPaint's color before fillPaint and copyPaint exist.
         */
        private GradientHelper() {
            computeColors(-16777216);
            // Color 0 has zero alpha, so this paint draws nothing visible until another color is
            // set.
            this.paint.setColor(0);
            this.fillPaint = new Paint(4);
            this.fillPaint.setStyle(Paint.Style.FILL);
            // Copied after the FILL style is set, so copyPaint starts with the same flags and
            // style as fillPaint. It is a separate Paint, and later changes to one do not affect
            // the other.
            this.copyPaint = new Paint(this.fillPaint);
        }

        /**
         * Public constructor. The byte argument is unused, and it only chains to the private
         * constructor.
         */
        public GradientHelper(byte b) {
            this();
        }

        /**
         * Derives three colors from one base by passing it to Colors.withAlpha with 68, 20 and 0.
         * Only shadowColor is pushed to shadowPaint; ambientColor and spotColor are stored for
         * callers, and paint, fillPaint and copyPaint are left as they are. Calling again
         * overwrites all three fields.
         */
        public final void computeColors(int color) {
            this.shadowColor = Colors.withAlpha(color, 68);
            this.ambientColor = Colors.withAlpha(color, 20);
            this.spotColor = Colors.withAlpha(color, 0);
            this.shadowPaint.setColor(this.shadowColor);
        }
    }

    public static class EmptyTransition {
        /**
         * Empty base implementation: nothing happens unless a subclass overrides apply.
         */
        public void apply(ShapeTarget target, float first, float second, float third) {
        }
    }

    public static class BoundsHelper {
        /**
         * Returns a fresh RectF on each call, so callers may modify it. A null view yields an
         * empty rect at the origin. Full-bounds mode, or a view that is not a ContentView, yields
         * the view's laid-out left, top, right and bottom. Otherwise the centered handle bounds
         * are used.
         */
        public static RectF boundsOf(IndicatorHost host, View view) {
            if (view == null) {
                return new RectF();
            }
            if (host.useFullBounds || !(view instanceof IndicatorHost.ContentView)) {
                return new RectF((float) view.getLeft(), (float) view.getTop(), (float) view.getRight(), (float) view.getBottom());
            }
            return computeHandleBounds((IndicatorHost.ContentView) view);
        }

        // Bounds around the view's center, at least 24dp wide.
        private static RectF computeHandleBounds(IndicatorHost.ContentView contentView) {
            // The content size, not the view's frame, sets the rect's size. Height is used as is,
            // with no minimum.
            int width = contentView.getContentWidth();
            int height = contentView.getContentHeight();
            // Converts 24dp to pixels for this screen, and the cast truncates: at density 2.0 the
            // minimum is 48, at 1.5 it is 36.
            int effectiveWidth = (int) TypedValue.applyDimension(1, 24.0f, contentView.getContext().getResources().getDisplayMetrics());
            // Wider content keeps its own width: content 30 against a minimum of 48 gives 48,
            // while content 100 gives 100.
            if (width >= effectiveWidth) {
                effectiveWidth = width;
            }
            // Integer division rounds the center down: left 100 and right 201 give 150.
            int centerX = (contentView.getLeft() + contentView.getRight()) / 2;
            int centerY = (contentView.getTop() + contentView.getBottom()) / 2;
            // Half sizes are truncated too, so odd sizes lose a pixel: effectiveWidth 49 with
            // center 150 gives left 126 and right 174, a width of 48.
            return new RectF((float) (centerX - (effectiveWidth / 2)), (float) (centerY - (height / 2)), (float) (centerX + (effectiveWidth / 2)), (float) (centerY + (height / 2)));
        }

        /**
         * Moves only the drawable's left and right edges, from the start view's bounds toward the
         * end view's. Top and bottom are read back from the drawable, so its vertical placement
         * stays as previously set. Fraction 0 gives the start edges and 1 the end edges; values
         * outside 0 to 1 extrapolate past them. A null view gives edges at 0 through boundsOf.
         */
        public void interpolate(IndicatorHost host, View startView, View endView, float fraction, Drawable drawable) {
            RectF startBounds = boundsOf(host, startView);
            RectF endBounds = boundsOf(host, endView);
            // Bounds are truncated to int before interpolating, so a start left of 12.7 counts as
            // 12.
            int startLeft = (int) startBounds.left;
            float startLeftF = (float) startLeft;
            // Each edge is start + round((end - start) * fraction). Start left 0, end left 100 and
            // fraction 0.25 give 0 + round(25.0) = 25; start right 40 and end right 160 give 40 +
            // round(30.0) = 70.
            drawable.setBounds(startLeft + Math.round((((float) ((int) endBounds.left)) - startLeftF) * fraction), drawable.getBounds().top, ((int) startBounds.right) + Math.round((((float) ((int) endBounds.right)) - ((float) ((int) startBounds.right))) * fraction), drawable.getBounds().bottom);
        }
    }

    /**
     * Holds the arguments for one PendingSuppliers.provide call, which runs only when run is
     * invoked, for example by an executor.
     */
    public static final class RunnableTask implements Runnable {
        private PendingSupplier pendingSupplier;
        private ValueSupplier supplier;

        /**
         * Leaves both fields null; run would then pass two nulls to PendingSuppliers.provide.
         */
        RunnableTask() {
        }

        public RunnableTask(PendingSupplier pendingSupplier, ValueSupplier supplier) {
            this.pendingSupplier = pendingSupplier;
            this.supplier = supplier;
        }

        @Override
        public final void run() {
            PendingSuppliers.provide(this.pendingSupplier, this.supplier);
        }
    }

    public static final class MapBuilder {
        /**
         * The value -1 marks initialCapacity and concurrencyLevel as unset, and null does the same
         * for the three nullable fields. toString leaves out any field still in its unset state.
         */
        public int concurrencyLevel = -1;
        @CheckForNull
        public Equivalence<Object> keyEquivalence;
        @CheckForNull
        public MapMakerInternalMap.Strength keyStrength;
        public int initialCapacity = -1;
        @CheckForNull
        public MapMakerInternalMap.Strength valueStrength;
        /**
         * Turned on by setKeyStrength for any strength other than STRONG; no code in this class
         * sets it back to false.
         */
        public boolean useCustomMap;

        /**
         * One-shot setter that returns this for chaining. A second call throws
         * IllegalStateException naming the value already set, even when the new value is equal.
         * The already-set check runs before the null check, so a null argument on a second call
         * reports the state error. A null on the first call throws NullPointerException and leaves
         * keyStrength unset.
         */
        public final MapBuilder setKeyStrength(MapMakerInternalMap.Strength strength) {
            MapMakerInternalMap.Strength current = keyStrength;
            if (current != null) {
                throw new IllegalStateException(TemplateFormatter.format("Key strength was already set to %s", new Object[]{current}));
            }
            Objects.requireNonNull(strength);
            keyStrength = strength;
            // STRONG does not change useCustomMap either way.
            if (strength != MapMakerInternalMap.Strength.STRONG) {
                useCustomMap = true;
            }
            return this;
        }

        @Override
        public final String toString() {
            // Output starts from the simple class name, MapBuilder here. Entries appear in the
            // order they are added below.
            ObjectText.Builder helper = new ObjectText.Builder(getClass().getSimpleName(), (byte) 0);
            // For example, initialCapacity 16 with everything else unset adds one entry, while the
            // default -1 adds none.
            if (initialCapacity != -1) {
                helper.add("initialCapacity", initialCapacity);
            }
            if (concurrencyLevel != -1) {
                helper.add("concurrencyLevel", concurrencyLevel);
            }
            if (keyStrength != null) {
                // Strength names are lowercased, so WEAK is shown as weak.
                helper.addValue("keyStrength", o.AsciiText.toLowerCase(keyStrength.toString()));
            }
            if (valueStrength != null) {
                helper.addValue("valueStrength", o.AsciiText.toLowerCase(valueStrength.toString()));
            }
            // Only the presence of keyEquivalence is recorded: the entry is built by hand with a
            // name and no value, rather than through add.
            if (keyEquivalence != null) {
                // Name-only entry appended to the end of the chain.
                ObjectText.Builder.Entry entry = new ObjectText.Builder.Entry((byte) 0);
                // Links the entry after the current tail, then moves tail to it so that tail again
                // refers to the last entry in the chain.
                helper.tail.next = entry;
                helper.tail = entry;
                entry.name = "keyEquivalence";
            }
            // Each call builds a new helper, so repeated toString calls do not accumulate entries.
            return helper.toString();
        }
    }

    /**
     * Holds the arguments for one EntryDispatcher.dispatch call, which runs only when run is
     * invoked. The no-arg constructor leaves both fields null.
     */
    public static final class RunnableEntryTask implements Runnable {
        private Map.Entry entry;
        private EntryCallback callback;

        RunnableEntryTask() {
        }

        public RunnableEntryTask(Map.Entry entry, EntryCallback callback) {
            this.entry = entry;
            this.callback = callback;
        }

        @Override
        public final void run() {
            EntryDispatcher.dispatch(this.entry, this.callback);
        }
    }

    public static final class ForwardingCallback implements PendingValue.Handler {
        private PendingValue.Handler first;
        private PendingValue.Handler second;

        /**
         * Stores both handlers as given; neither is checked for null here.
         */
        public ForwardingCallback(PendingValue.Handler first, PendingValue.Handler second) {
            this.first = first;
            this.second = second;
        }

        /**
         * Passes both stored handlers and the received supplier in one call to
         * PendingSupplier.notifyBoth; this class adds no logic of its own.
         */
        @Override
        public final void onAvailable(ValueSupplier supplier) {
            PendingSupplier.notifyBoth(this.first, this.second, supplier);
        }
    }

    // Queues items until the connector becomes available, then switches to the live handlers.
    public static final class EventProxy {
        /**
         * Collects items seen while the initial handler is active. ListenerForwarder.handle
         * appends to it and ResultHandler.onAvailable iterates it, both while holding this proxy's
         * monitor.
         */
        final List<LogItem> pending;
        private final PendingValue<EventConnector> source;
        /**
         * Starts as an InitialItemHandler and is replaced by a recorder once registration
         * succeeds. ListenerForwarder's instanceof check on this field decides whether to queue.
         */
        volatile ItemHandler listener;
        /**
         * Starts as the logging fallback. BundleForwarder reads it on each call without locking,
         * and volatile makes the replacement written under the lock visible to those reads.
         */
        volatile EventLogger sink;

        public EventProxy(PendingValue<EventConnector> pendingConnector) {
            // Supplies the starting handler and sink, which stay in use until the connector is
            // available and registered.
            this(pendingConnector, new InitialItemHandler(), new Handlers.Logging.Fallback());
        }

        private EventProxy(PendingValue<EventConnector> pendingConnector, ItemHandler itemHandler, EventLogger eventLogger) {
            this.source = pendingConnector;
            this.listener = itemHandler;
            this.pending = new ArrayList<>();
            this.sink = eventLogger;
            // Called after every field is assigned, so a ResultHandler that runs during this call
            // already finds pending, listener and sink in place.
            this.source.whenAvailable(new ResultHandler(this));
        }
    }

    /**
     * Forwards every logEvent to the sink the proxy holds at call time: the fallback before a
     * successful registration and the blocking logger after it. A call that overlaps the swap may
     * reach either one.
     */
    public static final class BundleForwarder implements EventLogger {
        private EventProxy item;

        public BundleForwarder(EventProxy proxy) {
            this.item = proxy;
        }

        @Override
        public final void logEvent(String name, Bundle bundle) {
            this.item.sink.logEvent(name, bundle);
        }
    }

    /**
     * Feeds each item into the proxy and decides, per item, whether it must also be queued for
     * replay.
     */
    public static final class ListenerForwarder implements ItemHandler {
        private EventProxy item;

        public ListenerForwarder(EventProxy proxy) {
            this.item = proxy;
        }

        @Override
        public final void handle(LogItem logItem) {
            EventProxy proxy = this.item;
            synchronized (proxy) {
                // Checked under the same monitor that ResultHandler holds while swapping listener,
                // so each item is either in pending when the replay loop runs or handled by the
                // new listener afterward.
                if (!(proxy.listener instanceof InitialItemHandler)) {
                    proxy.listener.handle(logItem);
                } else {
                    // Queued for replay and also passed to the initial handler, so that handler
                    // still receives every item.
                    proxy.pending.add(logItem);
                    proxy.listener.handle(logItem);
                }
            }
        }
    }

    // Attribute index constants and the attribute id sets they index into.
    public static final class AttrIds {
        /**
         * These are compile-time constants, so Java copies their values into the code that uses
         * them, and changing one requires recompiling those users. Many names share a value
         * (ATTR_INDEX_1, ATTR_INDEX_7 and ATTR_INDEX_8 are all 0), so a value alone does not say
         * which array it belongs to.
         */
        public static final int ATTR_INDEX_1 = 0;
        public static final int ATTR_INDEX_2 = 1;
        public static final int ATTR_INDEX_3 = 2;
        public static final int ATTR_INDEX_4 = 9;
        public static final int ATTR_INDEX_5 = 31;
        public static final int ATTR_INDEX_6 = 2;
        public static final int ATTR_INDEX_7 = 0;
        public static final int ATTR_INDEX_8 = 0;
        public static final int ATTR_INDEX_9 = 5;
        public static final int ATTR_INDEX_10 = 4;
        public static final int ATTR_INDEX_11 = 6;
        public static final int ATTR_INDEX_12 = 25;
        public static final int ATTR_INDEX_13 = 24;
        public static final int ATTR_INDEX_14 = 22;
        public static final int ATTR_INDEX_15 = 1;
        public static final int ATTR_INDEX_16 = 26;
        public static final int ATTR_INDEX_17 = 0;
        public static final int ATTR_INDEX_18 = 5;
        public static final int ATTR_INDEX_19 = 7;
        public static final int ATTR_INDEX_20 = 8;
        public static final int ATTR_INDEX_21 = 12;
        public static final int ATTR_INDEX_22 = 11;
        public static final int ATTR_INDEX_23 = 14;
        public static final int ATTR_INDEX_24 = 13;
        public static final int ATTR_INDEX_25 = 10;
        public static final int ATTR_INDEX_26 = 16;
        public static final int ATTR_INDEX_27 = 17;
        public static final int ATTR_INDEX_28 = 15;
        public static final int ATTR_INDEX_29 = 27;
        public static final int ATTR_INDEX_30 = 2;
        public static final int ATTR_INDEX_31 = 3;
        public static final int ATTR_INDEX_32 = 9;
        public static final int ATTR_INDEX_33 = 2;
        public static final int ATTR_INDEX_34 = 4;
        public static final int ATTR_INDEX_35 = 2;
        public static final int ATTR_INDEX_36 = 3;
        public static final int ATTR_INDEX_37 = 8;
        public static final int ATTR_INDEX_38 = 0;
        public static final int ATTR_INDEX_39 = 0;
        public static final int ATTR_INDEX_40 = 0;
        public static final int ATTR_INDEX_41 = 11;
        public static final int ATTR_INDEX_42 = 7;
        public static final int ATTR_INDEX_43 = 10;
        public static final int ATTR_INDEX_44 = 0;
        public static final int ATTR_INDEX_45 = 4;
        public static final int ATTR_INDEX_46 = 0;
        public static final int ATTR_INDEX_47 = 3;
        public static final int ATTR_INDEX_48 = 5;
        public static final int ATTR_INDEX_49 = 39;
        public static final int ATTR_INDEX_50 = 3;
        public static final int ATTR_INDEX_51 = 4;
        public static final int ATTR_INDEX_52 = 2;
        public static final int ATTR_INDEX_53 = 6;
        public static final int ATTR_INDEX_54 = 6;
        public static final int ATTR_INDEX_55 = 8;
        public static final int ATTR_INDEX_56 = 19;
        public static final int ATTR_INDEX_57 = 0;
        public static final int ATTR_INDEX_58 = 9;
        public static final int ATTR_INDEX_59 = 6;
        public static final int ATTR_INDEX_60 = 12;
        public static final int ATTR_INDEX_61 = 1;
        public static final int ATTR_INDEX_62 = 1;
        public static final int ATTR_INDEX_63 = 5;
        public static final int ATTR_INDEX_64 = 1;
        public static final int ATTR_INDEX_65 = 1;
        public static final int ATTR_INDEX_66 = 1;
        public static final int ATTR_INDEX_67 = 5;
        public static final int ATTR_INDEX_68 = 2;
        public static final int ATTR_INDEX_69 = 4;
        public static final int ATTR_INDEX_70 = 3;
        public static final int ATTR_INDEX_71 = 11;
        public static final int ATTR_INDEX_72 = 13;
        public static final int ATTR_INDEX_73 = 0;
        public static final int ATTR_INDEX_74 = 4;
        public static final int ATTR_INDEX_75 = 2;
        public static final int ATTR_INDEX_76 = 0;
        public static final int ATTR_INDEX_77 = 3;
        public static final int ATTR_INDEX_78 = 4;
        public static final int ATTR_INDEX_79 = 2;
        public static final int ATTR_INDEX_80 = 2;
        public static final int ATTR_INDEX_81 = 1;
        public static final int ATTR_INDEX_82 = 4;
        public static final int ATTR_INDEX_83 = 5;
        public static final int ATTR_INDEX_84 = 3;
        public static final int ATTR_INDEX_85 = 2;
        public static final int ATTR_INDEX_86 = 21;
        public static final int ATTR_INDEX_87 = 5;
        public static final int ATTR_INDEX_88 = 7;
        public static final int ATTR_INDEX_89 = 9;
        public static final int ATTR_INDEX_90 = 3;
        public static final int ATTR_INDEX_91 = 1;
        public static final int ATTR_INDEX_92 = 2;
        public static final int ATTR_INDEX_93 = 4;
        public static final int ATTR_INDEX_94 = 8;
        public static final int ATTR_INDEX_95 = 5;
        public static final int ATTR_INDEX_96 = 4;
        public static final int ATTR_INDEX_97 = 0;
        public static final int ATTR_INDEX_98 = 6;
        public static final int ATTR_INDEX_99 = 4;
        public static final int ATTR_INDEX_100 = 8;
        public static final int ATTR_INDEX_101 = 0;
        public static final int ATTR_INDEX_102 = 6;
        public static final int ATTR_INDEX_103 = 2;
        public static final int ATTR_INDEX_104 = 5;
        public static final int ATTR_INDEX_105 = 11;
        public static final int ATTR_INDEX_106 = 3;
        public static final int ATTR_INDEX_107 = 14;
        public static final int ATTR_INDEX_108 = 23;
        public static final int ATTR_INDEX_109 = 22;
        public static final int ATTR_INDEX_110 = 6;
        public static final int ATTR_INDEX_111 = 40;
        public static final int ATTR_INDEX_112 = 12;
        public static final int ATTR_INDEX_113 = 3;
        public static final int ATTR_INDEX_114 = 20;
        public static final int ATTR_INDEX_115 = 25;
        public static final int ATTR_INDEX_116 = 7;
        public static final int ATTR_INDEX_117 = 7;
        public static final int ATTR_INDEX_118 = 3;
        public static final int ATTR_INDEX_119 = 6;
        public static final int ATTR_INDEX_120 = 5;
        public static final int ATTR_INDEX_121 = 41;
        public static final int ATTR_INDEX_122 = 2;
        public static final int ATTR_INDEX_123 = 28;
        public static final int ATTR_INDEX_124 = 1;
        public static final int ATTR_INDEX_125 = 10;
        public static final int ATTR_INDEX_126 = 9;
        public static final int ATTR_INDEX_127 = 27;
        public static final int ATTR_INDEX_128 = 11;
        public static final int ATTR_INDEX_129 = 7;
        public static final int ATTR_INDEX_130 = 7;
        public static final int ATTR_INDEX_131 = 10;
        public static final int ATTR_INDEX_132 = 8;
        public static final int ATTR_INDEX_133 = 9;
        public static final int ATTR_INDEX_134 = 10;
        public static final int ATTR_INDEX_135 = 13;
        public static final int ATTR_INDEX_136 = 15;
        public static final int ATTR_INDEX_137 = 8;
        public static final int ATTR_INDEX_138 = 0;
        public static final int ATTR_INDEX_139 = 24;
        public static final int ATTR_INDEX_140 = 1;
        public static final int ATTR_INDEX_141 = 17;
        public static final int ATTR_INDEX_142 = 0;
        public static final int ATTR_INDEX_143 = 0;
        public static final int ATTR_INDEX_144 = 26;
        public static final int ATTR_INDEX_145 = 9;
        public static final int ATTR_INDEX_146 = 10;
        public static final int ATTR_INDEX_147 = 4;
        public static final int ATTR_INDEX_148 = 1;
        public static final int ATTR_INDEX_149 = 1;
        public static final int ATTR_INDEX_150 = 16;
        public static final int ATTR_INDEX_151 = 0;
        public static final int ATTR_INDEX_152 = 3;
        public static final int ATTR_INDEX_153 = 2;
        public static final int ATTR_INDEX_154 = 32;
        public static final int ATTR_INDEX_155 = 15;
        public static final int ATTR_INDEX_156 = 2;
        public static final int ATTR_INDEX_157 = 12;
        public static final int ATTR_INDEX_158 = 13;
        public static final int ATTR_INDEX_159 = 14;
        public static final int ATTR_INDEX_160 = 0;
        public static final int ATTR_INDEX_161 = 1;
        public static final int ATTR_INDEX_162 = 2;
        public static final int ATTR_INDEX_163 = 0;
        public static final int ATTR_INDEX_164 = 1;
        public static final int ATTR_INDEX_165 = 2;
        public static final int ATTR_INDEX_166 = 33;
        public static final int ATTR_INDEX_167 = 0;
        public static final int ATTR_INDEX_168 = 4;
        public static final int ATTR_INDEX_169 = 3;
        public static final int ATTR_INDEX_170 = 4;
        public static final int ATTR_INDEX_171 = 16;
        public static final int ATTR_INDEX_172 = 2;
        public static final int ATTR_INDEX_173 = 1;
        public static final int ATTR_INDEX_174 = 3;
        public static final int ATTR_INDEX_175 = 3;
        public static final int ATTR_INDEX_176 = 19;
        public static final int ATTR_INDEX_177 = 20;
        public static final int ATTR_INDEX_178 = 17;
        public static final int ATTR_INDEX_179 = 6;
        public static final int ATTR_INDEX_180 = 1;
        public static final int ATTR_INDEX_181 = 4;
        public static final int ATTR_INDEX_182 = 8;
        public static final int ATTR_INDEX_183 = 3;
        public static final int ATTR_INDEX_184 = 5;
        public static final int ATTR_INDEX_185 = 5;
        public static final int ATTR_INDEX_186 = 3;
        public static final int ATTR_INDEX_187 = 4;
        public static final int ATTR_INDEX_188 = 5;
        public static final int ATTR_INDEX_189 = 7;
        public static final int ATTR_INDEX_190 = 6;
        public static final int ATTR_INDEX_191 = 8;
        public static final int ATTR_INDEX_192 = 8;
        public static final int ATTR_INDEX_193 = 9;
        public static final int ATTR_INDEX_194 = 12;
        public static final int ATTR_INDEX_195 = 12;
        public static final int ATTR_INDEX_196 = 0;
        public static final int ATTR_INDEX_197 = 15;
        public static final int ATTR_INDEX_198 = 10;
        public static final int ATTR_INDEX_199 = 5;
        public static final int ATTR_INDEX_200 = 1;
        public static final int ATTR_INDEX_201 = 3;
        public static final int ATTR_INDEX_202 = 1;
        public static final int ATTR_INDEX_203 = 4;
        public static final int ATTR_INDEX_204 = 18;
        public static final int ATTR_INDEX_205 = 0;
        public static final int ATTR_INDEX_206 = 2;
        public static final int ATTR_INDEX_207 = 1;
        public static final int ATTR_INDEX_208 = 10;
        public static final int ATTR_INDEX_209 = 3;
        public static final int ATTR_INDEX_210 = 2;
        public static final int ATTR_INDEX_211 = 4;
        public static final int ATTR_INDEX_212 = 3;
        public static final int ATTR_INDEX_213 = 1;
        public static final int ATTR_INDEX_214 = 5;
        public static final int ATTR_INDEX_215 = 5;
        public static final int ATTR_INDEX_216 = 3;
        public static final int ATTR_INDEX_217 = 0;
        public static final int ATTR_INDEX_218 = 6;
        public static final int ATTR_INDEX_219 = 6;
        public static final int ATTR_INDEX_220 = 2;
        public static final int ATTR_INDEX_221 = 0;
        public static final int ATTR_INDEX_222 = 5;
        public static final int ATTR_INDEX_223 = 7;
        public static final int ATTR_INDEX_224 = 0;
        public static final int ATTR_INDEX_225 = 2;
        public static final int ATTR_INDEX_226 = 0;
        public static final int ATTR_INDEX_227 = 1;
        public static final int ATTR_INDEX_228 = 8;
        public static final int ATTR_INDEX_229 = 9;
        public static final int ATTR_INDEX_230 = 29;
        public static final int ATTR_INDEX_231 = 34;
        public static final int ATTR_INDEX_232 = 35;
        public static final int ATTR_INDEX_233 = 37;
        public static final int ATTR_INDEX_234 = 36;
        public static final int ATTR_INDEX_235 = 10;
        public static final int ATTR_INDEX_236 = 6;
        public static final int ATTR_INDEX_237 = 3;
        public static final int ATTR_INDEX_238 = 3;
        public static final int ATTR_INDEX_239 = 0;
        public static final int ATTR_INDEX_240 = 3;
        public static final int ATTR_INDEX_241 = 7;
        public static final int ATTR_INDEX_242 = 1;
        public static final int ATTR_INDEX_243 = 4;
        public static final int ATTR_INDEX_244 = 1;
        public static final int ATTR_INDEX_245 = 7;
        public static final int ATTR_INDEX_246 = 3;
        public static final int ATTR_INDEX_247 = 6;
        public static final int ATTR_INDEX_248 = 16;
        public static final int ATTR_INDEX_249 = 11;
        public static final int ATTR_INDEX_250 = 11;
        public static final int ATTR_INDEX_251 = 15;
        public static final int ATTR_INDEX_252 = 12;
        public static final int ATTR_INDEX_253 = 14;
        public static final int ATTR_INDEX_254 = 1;
        public static final int ATTR_INDEX_255 = 0;
        public static final int ATTR_INDEX_256 = 2;
        public static final int ATTR_INDEX_257 = 5;
        public static final int ATTR_INDEX_258 = 1;
        public static final int ATTR_INDEX_259 = 6;
        public static final int ATTR_INDEX_260 = 1;
        public static final int ATTR_INDEX_261 = 3;
        public static final int ATTR_INDEX_262 = 4;
        public static final int ATTR_INDEX_263 = 7;
        public static final int ATTR_INDEX_264 = 0;
        public static final int ATTR_INDEX_265 = 19;
        public static final int ATTR_INDEX_266 = 18;
        public static final int ATTR_INDEX_267 = 22;
        public static final int ATTR_INDEX_268 = 20;
        public static final int ATTR_INDEX_269 = 1;
        public static final int ATTR_INDEX_270 = 7;
        public static final int ATTR_INDEX_271 = 0;
        public static final int ATTR_INDEX_272 = 6;
        public static final int ATTR_INDEX_273 = 0;
        public static final int ATTR_INDEX_274 = 1;
        public static final int ATTR_INDEX_275 = 3;
        public static final int ATTR_INDEX_276 = 21;
        public static final int ATTR_INDEX_277 = 4;
        public static final int ATTR_INDEX_278 = 2;
        public static final int ATTR_INDEX_279 = 2;
        public static final int ATTR_INDEX_280 = 11;
        public static final int ATTR_INDEX_281 = 0;
        public static final int ATTR_INDEX_282 = 17;
        public static final int ATTR_INDEX_283 = 14;
        public static final int ATTR_INDEX_284 = 16;
        public static final int ATTR_INDEX_285 = 18;
        public static final int ATTR_INDEX_286 = 13;
        public static final int ATTR_INDEX_287 = 10;
        public static final int ATTR_INDEX_288 = 38;
        public static final int ATTR_INDEX_289 = 0;
        public static final int ATTR_INDEX_290 = 2;
        public static final int ATTR_INDEX_291 = 3;
        public static final int ATTR_INDEX_292 = 0;
        public static final int ATTR_INDEX_293 = 1;
        public static final int ATTR_INDEX_294 = 1;
        public static final int ATTR_INDEX_295 = 4;
        public static final int ATTR_INDEX_296 = 0;
        public static final int ATTR_INDEX_297 = 5;
        public static final int ATTR_INDEX_298 = 4;
        public static final int ATTR_INDEX_299 = 1;
        public static final int ATTR_INDEX_300 = 30;
        public static final int ATTR_INDEX_301 = 6;
        public static final int ATTR_INDEX_302 = 4;
        public static final int ATTR_INDEX_303 = 2;
        public static final int ATTR_INDEX_304 = 5;
        public static final int ATTR_INDEX_305 = 9;
        public static final int ATTR_INDEX_306 = 0;
        public static final int ATTR_INDEX_307 = 6;
        public static final int ATTR_INDEX_308 = 7;
        public static final int ATTR_INDEX_309 = 3;
        public static final int ATTR_INDEX_310 = 4;
        public static final int ATTR_INDEX_311 = 5;
        public static final int ATTR_INDEX_312 = 7;
        public static final int ATTR_INDEX_313 = 6;
        public static final int ATTR_INDEX_314 = 4;
        public static final int ATTR_INDEX_315 = 1;
        public static final int ATTR_INDEX_316 = 3;
        public static final int ATTR_INDEX_317 = 2;
        public static final int ATTR_INDEX_318 = 2;
        public static final int ATTR_INDEX_319 = 2;
        public static final int ATTR_INDEX_320 = 5;
        public static final int ATTR_INDEX_321 = 6;
        public static final int ATTR_INDEX_322 = 0;
        public static final int ATTR_INDEX_323 = 1;
        public static final int ATTR_INDEX_324 = 2;
        public static final int ATTR_INDEX_325 = 21;
        public static final int ATTR_INDEX_326 = 23;
        public static final int ATTR_INDEX_327 = 1;
        public static final int ATTR_INDEX_328 = 5;
        public static final int ATTR_INDEX_329 = 2;
        public static final int ATTR_INDEX_330 = 4;
        public static final int ATTR_INDEX_331 = 3;
        public static final int ATTR_INDEX_332 = 0;
        /**
         * Declared blank and assigned once in the static block below. Final fixes the array
         * reference, but any code holding an array can still write its elements.
         */
        public static final int[] ATTR_SET_1;
        public static final int[] ATTR_SET_2;
        public static final int[] ATTR_SET_3;
        public static final int[] ATTR_SET_4;
        public static final int[] ATTR_SET_5;
        public static final int[] ATTR_SET_6;
        public static final int[] ATTR_SET_7;
        public static final int[] ATTR_SET_8;
        public static final int[] ATTR_SET_9;
        public static final int[] ATTR_SET_10;
        public static final int[] ATTR_SET_11;
        public static final int[] ATTR_SET_12;
        public static final int[] ATTR_SET_13;
        public static final int[] ATTR_SET_14;
        public static final int[] ATTR_SET_15;
        public static final int[] ATTR_SET_16;
        public static final int[] ATTR_SET_17;
        public static final int[] ATTR_SET_18;
        public static final int[] ATTR_SET_19;
        public static final int[] ATTR_SET_20;
        public static final int[] ATTR_SET_21;
        public static final int[] ATTR_SET_22;
        public static final int[] ATTR_SET_23;
        public static final int[] ATTR_SET_24;
        public static final int[] ATTR_SET_25;
        public static final int[] ATTR_SET_26;
        public static final int[] ATTR_SET_27;
        public static final int[] ATTR_SET_28;
        public static final int[] ATTR_SET_29;
        public static final int[] ATTR_SET_30;
        public static final int[] ATTR_SET_31;
        public static final int[] ATTR_SET_32;
        public static final int[] ATTR_SET_33;
        public static final int[] ATTR_SET_34;
        public static final int[] ATTR_SET_35;
        public static final int[] ATTR_SET_36;
        public static final int[] ATTR_SET_37;
        public static final int[] ATTR_SET_38;
        public static final int[] ATTR_SET_39;
        public static final int[] ATTR_SET_40;

        static {
            // Every array lists its values in ascending order, and the same value can appear in
            // several arrays. Inserting or removing an entry shifts the position of each later
            // one. ATTR_SET_1 has 18 entries, so positions 0 to 17 are valid.
            ATTR_SET_1 = new int[]{2130969560, 2130969561, 2130969579, 2130969580, 2130969601, 2130969602, 2130969664, 2130969665, 2130969676, 2130969678, 2130969679, 2130969693, 2130969694, 2130969715, 2130969716, 2130969719, 2130969723, 2130969724};
            ATTR_SET_2 = new int[]{2130969502, 2130969570, 2130969571, 2130969572, 2130969621, 2130969640};
            ATTR_SET_3 = new int[]{2130969627, 2130969628, 2130969629, 2130969630};
            // ATTR_SET_4 has 28 entries, valid positions 0 to 27; reading past the end throws
            // ArrayIndexOutOfBoundsException.
            ATTR_SET_4 = new int[]{2130969523, 2130969527, 2130969565, 2130969577, 2130969578, 2130969587, 2130969601, 2130969602, 2130969603, 2130969605, 2130969606, 2130969612, 2130969625, 2130969626, 2130969637, 2130969663, 2130969671, 2130969672, 2130969683, 2130969684, 2130969723, 2130969736, 2130969738, 2130969739, 2130969740, 2130969748, 2130969787, 2130969788};
            ATTR_SET_5 = new int[]{2130969487, 2130969489, 2130969533, 2130969535, 2130969537, 2130969563, 2130969601, 2130969602, 2130969669, 2130969681, 2130969684, 2130969719, 2130969788};
            ATTR_SET_6 = new int[]{2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969792};
            ATTR_SET_7 = new int[]{2130969503, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969525, 2130969526, 2130969562, 2130969581, 2130969582, 2130969583, 2130969667, 2130969690, 2130969691, 2130969783, 2130969784, 2130969785};
            // Single-entry arrays such as ATTR_SET_8 accept only position 0.
            ATTR_SET_8 = new int[]{2130969558};
            ATTR_SET_9 = new int[]{2130969502, 2130969601, 2130969682};
            ATTR_SET_10 = new int[]{2130969502, 2130969541, 2130969711, 2130969764, 2130969774};
            ATTR_SET_11 = new int[]{2130969502, 2130969601, 2130969602, 2130969749};
            ATTR_SET_12 = new int[]{2130969556, 2130969559, 2130969569, 2130969601, 2130969602, 2130969604, 2130969644, 2130969684, 2130969685, 2130969689, 2130969788};
            ATTR_SET_13 = new int[]{2130969574};
            ATTR_SET_14 = new int[]{2130969566};
            ATTR_SET_15 = new int[]{2130969502, 2130969601, 2130969655, 2130969675, 2130969761, 2130969794, 2130969795};
            ATTR_SET_16 = new int[]{2130969586, 2130969614, 2130969686, 2130969709, 2130969710, 2130969721, 2130969786};
            ATTR_SET_17 = new int[]{2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596};
            ATTR_SET_18 = new int[]{2130969502, 2130969761, 2130969781, 2130969782};
            ATTR_SET_19 = new int[]{2130969534, 2130969773, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779};
            ATTR_SET_20 = new int[]{2130969502};
            // ATTR_SET_21 is the longest, with 42 entries, so positions 0 to 41 are valid.
            ATTR_SET_21 = new int[]{2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969502, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969536, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969634, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652};
            ATTR_SET_22 = new int[]{2130969531, 2130969568, 2130969573, 2130969597, 2130969598, 2130969600};
            ATTR_SET_23 = new int[]{2130969502, 2130969618, 2130969619};
            ATTR_SET_24 = new int[]{2130969502, 2130969613, 2130969639, 2130969640, 2130969641, 2130969705, 2130969761};
            ATTR_SET_25 = new int[]{2130969767, 2130969769, 2130969770, 2130969771, 2130969793};
            ATTR_SET_26 = new int[]{2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969704};
            ATTR_SET_27 = new int[]{2130969501, 2130969610, 2130969654, 2130969655, 2130969674, 2130969675, 2130969687, 2130969765};
            ATTR_SET_28 = new int[]{2130969502, 2130969584, 2130969585, 2130969588, 2130969608, 2130969609, 2130969611, 2130969633, 2130969634, 2130969635, 2130969636, 2130969714};
            ATTR_SET_29 = new int[]{2130969481, 2130969522, 2130969618, 2130969620};
            ATTR_SET_30 = new int[]{2130969502, 2130969568};
            // ATTR_SET_31 has 24 entries, positions 0 to 23.
            ATTR_SET_31 = new int[]{2130969476, 2130969477, 2130969478, 2130969482, 2130969483, 2130969484, 2130969502, 2130969528, 2130969529, 2130969530, 2130969538, 2130969539, 2130969540, 2130969722, 2130969725, 2130969726, 2130969727, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969761};
            ATTR_SET_32 = new int[]{2130969502, 2130969599, 2130969670, 2130969680, 2130969713};
            ATTR_SET_33 = new int[]{2130969473, 2130969474, 2130969475, 2130969502, 2130969597, 2130969639, 2130969640, 2130969761};
            // ATTR_SET_34 has 14 entries, positions 0 to 13.
            ATTR_SET_34 = new int[]{2130969502, 2130969622, 2130969623, 2130969706, 2130969707, 2130969708, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969789, 2130969790, 2130969791};
            ATTR_SET_35 = new int[]{2130969502, 2130969750, 2130969751, 2130969752, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760};
            ATTR_SET_36 = new int[]{2130969586, 2130969624, 2130969688};
            ATTR_SET_37 = new int[]{2130969533, 2130969587, 2130969601, 2130969602, 2130969632, 2130969693, 2130969719, 2130969737};
            ATTR_SET_38 = new int[]{2130969502, 2130969767, 2130969769, 2130969771, 2130969793};
            ATTR_SET_39 = new int[]{2130969502, 2130969615, 2130969616, 2130969617, 2130969712, 2130969796};
            // The last array, ATTR_SET_40, holds a single entry.
            ATTR_SET_40 = new int[]{2130969557};
        }
    }

    // Registers with the connector once it is available and replays queued items.
    public static final class ResultHandler implements PendingValue.Handler {
        /**
         * The proxy whose listener and sink this handler replaces; set once in the constructor.
         */
        private EventProxy item;

        public ResultHandler(EventProxy proxy) {
            this.item = proxy;
        }

        /**
         * Runs when the connector is supplied. It registers a ConnectorListener under "clx" and,
         * if that returns null, under "crash". On success, it replays the pending items through a
         * new recorder and, under the proxy lock, points both the listener and the proxy at the
         * recorder and a blocking logger. If both registrations return null, nothing changes: the
         * proxy keeps its initial handler and fallback sink and keeps queueing.
         */
        @Override
        public final void onAvailable(ValueSupplier supplier) {
            EventProxy proxy = this.item;
            AppLogger.get();
            // The supplied value must be an EventConnector, or this cast throws ClassCastException
            // before anything is registered.
            EventConnector connector = (EventConnector) supplier.get();
            // Used only as the delegate of the blocking logger built after a successful
            // registration.
            Handlers.Connector.Logger connectorLogger = new Handlers.Connector.Logger(connector);
            ConnectorListener connectorListener = new ConnectorListener();
            // A null registration counts as failure and triggers the second attempt under the
            // other name.
            EventConnector.Registration registration = connector.register("clx", connectorListener);
            if (registration == null) {
                AppLogger.get();
                registration = connector.register("crash", connectorListener);
                if (registration != null) {
                    AppLogger.get();
                }
            }
            // Reached with a non-null registration from either name; the same listener object was
            // passed in both attempts.
            if (registration != null) {
                AppLogger.get();
                Handlers.Recording.Recorder recorder = new Handlers.Recording.Recorder();
                // MILLISECONDS is the unit handed to the blocking logger along with its delegate.
                TimedLoggers.Blocking blockingLogger = new TimedLoggers.Blocking(connectorLogger, TimeUnit.MILLISECONDS);
                // Same monitor as ListenerForwarder.handle, so no item can be appended to pending
                // between the replay and the swap.
                synchronized (proxy) {
                    Iterator<LogItem> it = proxy.pending.iterator();
                    // Each queued item is assigned to recorder.lastItem in turn, so after the loop
                    // it holds the last item queued, or keeps its initial value when pending is
                    // empty. pending is not cleared, and after the swap ListenerForwarder no
                    // longer appends to it.
                    while (it.hasNext()) {
                        recorder.lastItem = it.next();
                        AppLogger.get();
                    }
                    // The listener gets its handlers before the proxy fields are replaced, and
                    // both end up sharing the same recorder and blocking logger.
                    connectorListener.itemHandler = recorder;
                    connectorListener.eventLogger = blockingLogger;
                    // After this write, ListenerForwarder's instanceof test fails, so later items
                    // go straight to the recorder.
                    proxy.listener = recorder;
                    proxy.sink = blockingLogger;
                }
                // Skips the failure path below once the swap is done.
                return;
            }
            // Reached only when both registrations returned null.
            AppLogger.get();
        }
    }
}
