/*
 * Supplies mostly do-nothing implementations of annotation, RUM event, request-attribute,
 * window-tracking, dialog, context-registration, stats and name-resolution interfaces, nested
 * inside a source that hands out zero-byte Annotations and ignores writes. Two nested classes do
 * real work. RecyclerViewAttributesProvider walks a view's parents to tag the enclosing list
 * item's adapter position and the RecyclerView's class and id. CategoryStatsRecorder keeps a
 * running count, mean, min and max per registered category and seeds new categories with the last
 * sample. StyleableAttributes holds fixed attribute id arrays exposed as static Java fields; apart
 * from NoOpWindowTracking building a NoOpWindowListener, the nested classes do not use one
 * another.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.datadog.android.log.model.LogEvent
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumResourceKind
import okhttp3.Request
import kotlin.math.max
import kotlin.math.min

class NoOpAnnotationsSource : AnnotationsSource {

    /**
     * Builds a new Annotations from a zero byte on every call; nothing is cached, so callers never
     * share an instance through this source.
     */
    override fun getAnnotations(): Annotations {
        return Annotations(0.toByte())
    }

    /**
     * Discards the argument: a later getAnnotations still returns a zero-byte value, not what was
     * set here.
     */
    override fun setAnnotations(annotations: Annotations) {
    }

    /**
     * Gives the same result as the outer getAnnotations, a fresh zero-byte Annotations per call,
     * for code that needs only the supplier side.
     */
    class NoOpAnnotationsSupplier : AnnotationsSupplier {
        override fun getAnnotations(): Annotations {
            return Annotations(0.toByte())
        }
    }

    /**
     * Accepts every RUM view, action, resource and error callback and drops it; nothing is
     * tracked, so start and stop calls need not be paired against this listener.
     */
    class NoOpRumEventListener : RumEventListener {
        override fun addError(
            message: String,
            source: RumErrorSource,
            throwable: Throwable?,
            attributes: Map<String, Any?>
        ) {
        }

        override fun addAction(
            type: RumActionType,
            name: String,
            attributes: Map<String, Any?>
        ) {
        }

        /**
         * Key, method and url are all dropped, so a later stopResource or stopResourceWithError
         * with the same key has nothing to close and just returns.
         */
        override fun startResource(
            key: String,
            method: String,
            url: String,
            attributes: Map<String, Any?>
        ) {
        }

        override fun startAction(
            type: RumActionType,
            name: String,
            attributes: Map<String, Any?>
        ) {
        }

        override fun startView(key: Any, name: String, attributes: Map<String, Any?>) {
        }

        override fun stopResource(
            key: String,
            statusCode: Int?,
            size: Long?,
            kind: RumResourceKind,
            attributes: Map<String, Any?>
        ) {
        }

        /**
         * The throwable here is non-null, unlike in addError, but it is ignored all the same.
         */
        override fun stopResourceWithError(
            key: String,
            statusCode: Int?,
            message: String,
            source: RumErrorSource,
            throwable: Throwable,
            attributes: Map<String, Any?>
        ) {
        }

        override fun stopAction(
            type: RumActionType,
            name: String,
            attributes: Map<String, Any?>
        ) {
        }

        /**
         * View keys are typed Any, unlike the String keys used for resources; this one is ignored
         * like the rest.
         */
        override fun stopView(key: Any, attributes: Map<String, Any?>) {
        }
    }

    /**
     * Returns an empty map typed as a read-only Map for every request, so nothing from the request
     * becomes an attribute, and callers that want to add entries must copy it first.
     */
    class NoOpRequestAttributeExtractor : RequestAttributeExtractor {
        override fun extractAttributes(request: Request): Map<String, Any?> {
            return emptyMap()
        }
    }

    /**
     * Tags an interaction target with its item position inside the nearest RecyclerView ancestor
     * that lays out the target's branch, plus that RecyclerView's class name and id name;
     * instances carry no state.
     */
    class RecyclerViewAttributesProvider : ViewAttributesProvider {
        /**
         * Returns the resource entry name of the view's id, or a hex fallback when the id has no
         * entry: an id of 255 with no entry gives "0xff", and View.NO_ID (-1) gives "0x-1" because
         * Int.toString(16) keeps the sign.
         */
        private fun idName(view: View): String =
            try {
                // getResourceEntryName throws Resources.NotFoundException for ids without an
                // entry, which is caught below; the elvis covers a null coming back through the
                // Java platform type.
                view.resources.getResourceEntryName(view.id)
                    ?: "0x" + view.id.toString(16)
            } catch (e: Resources.NotFoundException) {
                "0x" + view.id.toString(16)
            }

        override fun extractAttributes(view: View, attributes: MutableMap<String, Any?>) {
            // parent and target climb together, and target is always the child of parent on the
            // path up from the original view, so when parent is a RecyclerView, target is that
            // RecyclerView's direct item view.
            var parent: ViewParent? = view.parent
            var target: View? = view
            // The loop ends when parent becomes null; if no RecyclerView matched on the way up,
            // attributes is left untouched.
            while (parent != null) {
                if (parent is RecyclerView) {
                    // Only a direct child laid out by the RecyclerView carries
                    // RecyclerView.LayoutParams; if this one does not, the walk goes on to look
                    // for an outer RecyclerView.
                    val params = target?.layoutParams
                    if (target != null && params is RecyclerView.LayoutParams) {
                        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the
                        // item has no adapter position, for example while a change is pending
                        // layout; that -1 is stored as is.
                        attributes["action.target.parent.index"] = parent.getChildAdapterPosition(target)
                        // canonicalName is null for anonymous or local classes, so this map entry
                        // may hold null.
                        attributes["action.target.parent.classname"] = parent::class.java.canonicalName
                        attributes["action.target.parent.resource_id"] = idName(parent)
                        // Stops at the first matching RecyclerView, so with nested lists only the
                        // innermost one is recorded.
                        return
                    }
                }
                // A parent that is not a View, such as the root at the top of a hierarchy, makes
                // target null, so no RecyclerView above it can match; the next parent lookup then
                // normally ends the loop.
                target = parent as? View
                parent = parent.parent
            }
        }

        /**
         * All instances of exactly this class are equal, since none holds state, so collections
         * compared by equality treat any two as one; a subclass instance never equals a base
         * instance because javaClass differs.
         */
        override fun equals(other: Any?): Boolean {
            return other != null &&
                javaClass === other.javaClass
        }

        /**
         * Hashes the class alone, which keeps hashCode consistent with equals: equal instances
         * always share a hash.
         */
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    /**
     * getWindowListener creates a new NoOpWindowListener on each call, so listeners from separate
     * calls are distinct objects that behave alike; register ignores its context, and unregister
     * also accepts null.
     */
    class NoOpWindowTracking : WindowTracking {
        override fun getWindowListener(): WindowListener {
            return NoOpWindowListener()
        }

        override fun unregister(context: Context?) {}
        override fun register(context: Context) {}
    }

    /**
     * Attach and detach ignore both the window and the context, and a null window is accepted.
     */
    class NoOpWindowListener : WindowListener {
        override fun attach(window: Window?, context: Context) {}
        override fun detach(window: Window?, context: Context) {}
    }

    /**
     * Receives the log and event consumers but keeps neither, so nothing is ever passed to them
     * and unregister has nothing to release.
     */
    class NoOpDialogPreference : DialogPreference {
        override fun register(
            logConsumer: PairConsumer<LogEvent>,
            eventConsumer: PairConsumer<Any>
        ) {
        }

        override fun unregister() {
        }
    }

    class NoOpContextRegistrable : ContextRegistrable {
        override fun register(context: Context) {}
        override fun unregister(context: Context?) {}
    }

    /**
     * Drops every sample and every category, so no category's onStatsUpdated is ever called
     * through this recorder.
     */
    class NoOpStatsRecorder : StatsRecorder {
        override fun record(sample: Double) {}
        override fun register(category: PreferenceCategory) {}
    }

    /**
     * Returns null for every value, which is the interface's result for having no name.
     */
    class NoOpNameResolver : NameResolver {
        override fun resolveName(value: Any): String? {
            return null
        }
    }

    /**
     * Keeps running statistics per registered category and pushes each update to that category
     * through onStatsUpdated. record applies one sample to every registered category, while
     * register restarts a category from empty and, if a sample has been recorded, seeds it with
     * the latest one. Both public methods hold this recorder's monitor, so they never interleave.
     */
    class CategoryStatsRecorder : StatsRecorder {
        /**
         * NaN marks that no sample has been recorded yet; recording a NaN sample puts the recorder
         * back in that state for later registrations.
         */
        private var lastValue: Double = Double.NaN
        /**
         * mutableMapOf gives a LinkedHashMap, so record visits categories in first-registration
         * order, and re-registering a category keeps its original slot.
         */
        private val stats = mutableMapOf<PreferenceCategory, SampleStats>()

        private fun updateStats(key: PreferenceCategory, sample: Double) {
            // A category missing from the map starts from SampleStats.empty(); through record and
            // register the key is always present, because record visits only existing keys and
            // register stores an empty entry first.
            val current = stats[key] ?: SampleStats.empty()
            val newCount = current.count + 1
            // Computes an incremental mean: the old mean times the old count, plus the sample,
            // over the new count. For a mean of 2.0 over 2 samples and a sample of 5.0 this gives
            // (4.0 + 5.0) / 3 = 3.0. A NaN sample makes mean, min and max NaN, since
            // kotlin.math.min and max return NaN when either argument is NaN.
            val newMean = (current.mean * current.count + sample) / newCount
            val newMin = min(sample, current.min)
            val newMax = max(sample, current.max)

            val newStats = SampleStats(newCount, newMin, newMax, newMean)
            // The category is told before the map is written. When this runs from record or
            // register, both this recorder's monitor and the stats monitor are held, so a slow
            // callback holds up every other record and register call.
            key.onStatsUpdated(newStats)
            // Re-entering the stats monitor that record already holds does not block, since JVM
            // monitors are reentrant.
            synchronized(stats) {
                stats[key] = newStats
            }
        }

        @Synchronized
        override fun record(sample: Double) {
            lastValue = sample
            // Holding stats while iterating keeps the key set steady. updateStats only replaces
            // values of keys already present, which is not a structural change to the
            // LinkedHashMap, so the loop does not throw ConcurrentModificationException.
            synchronized(stats) {
                for (category in stats.keys) {
                    updateStats(category, sample)
                }
            }
        }

        @Synchronized
        override fun register(category: PreferenceCategory) {
            // Read once into a local, so the NaN check and the seed use the same value; record
            // cannot run concurrently since both methods hold this recorder's monitor.
            val value = lastValue
            // reset stats
            synchronized(stats) {
                // Overwrites any earlier stats, so registering a category twice restarts it rather
                // than adding a second entry.
                stats[category] = SampleStats.empty()
            }
            // With a prior sample, the new category is seeded from that sample alone through
            // updateStats, which also notifies the category at once; with none, it stays empty and
            // onStatsUpdated is not called.
            if (!value.isNaN()) {
                updateStats(category, value)
            }
        }
    }

    /**
     * Implements ContextComponent with register and unregister that do nothing; its only content
     * is the attribute id arrays in the companion.
     */
    class StyleableAttributes : ContextComponent {
        companion object {
            /**
             * Entries mix framework android.R.attr ids, library R.attr ids and literal ints;
             * inserting or reordering entries shifts the index of every entry after the change.
             */
            @JvmField
            val attrs1 = intArrayOf(
                android.R.attr.background,
                android.R.attr.touchscreenBlocksFocus,
                android.R.attr.keyboardNavigationCluster,
                com.google.android.gms.auth.api.R.attr.elevation,
                2130968984,
                2130969262,
                2130969263,
                2130969944
            )
            @JvmField
            val attrs2 = intArrayOf(
                2130969257,
                2130969258,
                2130969259
            )
            @JvmField
            val attrs3 = intArrayOf(
                2130968657,
                2130968667,
                2130968668,
                2130968670,
                2130968671,
                2130968672,
                2130969095,
                2130969096,
                2130969323,
                2130969390,
                2130970129,
                2130970130
            )
            @JvmField
            val attrs4 = intArrayOf(
                android.R.attr.indeterminate,
                2130969081,
                2130969121,
                2130969337,
                2130969879,
                2130969881,
                2130970101,
                2130970104,
                2130970106
            )
            @JvmField
            val attrs5 = intArrayOf(
                com.google.android.exoplayer2.ui.R.attr.backgroundTint,
                com.google.android.gms.auth.api.R.attr.elevation,
                2130968997,
                2130968998,
                2130968999,
                2130969000,
                2130969001,
                2130969084,
                2130969381,
                2130969406,
                2130969408,
                2130969409
            )
            @JvmField
            val attrs6 = intArrayOf(
                android.R.attr.minHeight,
                2130969137
            )
            @JvmField
            val attrs7 = intArrayOf(
                android.R.attr.maxWidth,
                android.R.attr.elevation,
                com.google.android.exoplayer2.ui.R.attr.backgroundTint,
                2130968681,
                2130968682,
                2130968683,
                2130968684,
                2130968685,
                2130968687,
                2130968688,
                2130968689,
                2130969069,
                2130969406,
                2130969408,
                2130969409,
                2130969412,
                2130969872,
                2130969875
            )
            @JvmField
            val attrs8 = intArrayOf(
                android.R.attr.minWidth,
                android.R.attr.minHeight,
                2130968726,
                2130968727,
                2130968728,
                2130968730,
                2130968731,
                2130968732,
                2130968853,
                2130968854,
                2130968856,
                2130968857,
                2130968859
            )
            @JvmField
            val attrs9 = intArrayOf(
                android.R.attr.textAppearance,
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.ellipsize,
                android.R.attr.maxWidth,
                android.R.attr.text,
                android.R.attr.checkable,
                2130968753,
                2130968754,
                2130968757,
                2130968758,
                2130968760,
                2130968761,
                2130968762,
                2130968764,
                2130968765,
                2130968766,
                2130968767,
                2130968768,
                2130968769,
                2130968770,
                2130968775,
                2130968776,
                2130968777,
                2130968779,
                2130968797,
                2130968798,
                2130968799,
                2130968800,
                2130968801,
                2130968802,
                2130968803,
                2130968971,
                2130969082,
                2130969100,
                2130969105,
                2130969824,
                2130969872,
                2130969875,
                2130969887,
                2130970039,
                2130970048
            )
            @JvmField
            val attrs10 = intArrayOf(
                2130968752,
                2130968771,
                2130968772,
                2130968773,
                2130969868,
                2130969904,
                2130969906
            )
            @JvmField
            val attrs11 = intArrayOf(
                2130969122,
                2130969124,
                2130969125
            )
            @JvmField
            val attrs12 = intArrayOf(
                2130968793,
                2130968796
            )
            @JvmField
            val attrs13 = intArrayOf(
                2130968794,
                2130969313,
                2130969869
            )
            @JvmField
            val attrs14 = intArrayOf(
                2130968808,
                2130968809,
                2130968810,
                2130968860,
                2130968986,
                2130968987,
                2130968988,
                2130968989,
                2130968990,
                2130968991,
                2130968992,
                2130968993,
                2130968996,
                2130969062,
                2130969327,
                2130969847,
                2130969849,
                2130969945,
                2130970074,
                2130970076,
                2130970077,
                2130970088
            )
            @JvmField
            val attrs15 = intArrayOf(
                2130969180,
                2130969181
            )
            @JvmField
            val attrs16 = intArrayOf(
                2130968807,
                com.google.android.gms.auth.api.R.attr.elevation,
                2130968994,
                2130969082,
                2130969887,
                2130969901
            )
            @JvmField
            val attrs17 = intArrayOf(
                2130968679,
                2130968680
            )
            @JvmField
            val attrs18 = intArrayOf(
                android.R.attr.enabled,
                com.google.android.exoplayer2.ui.R.attr.backgroundTint,
                2130968666,
                2130968693,
                com.google.android.gms.auth.api.R.attr.elevation,
                2130968971,
                2130969002,
                2130969003,
                2130969082,
                2130969097,
                2130969325,
                2130969469,
                2130969824,
                2130969872,
                2130969875,
                2130969887,
                2130970123
            )
            /**
             * Holds only the first value of attrs17, as a separate array object.
             */
            @JvmField
            val attrs19 = intArrayOf(
                2130968679
            )
            @JvmField
            val attrs20 = intArrayOf(
                2130969153,
                2130969267
            )
            /**
             * The same four values appear in this order inside attrs7, and its first three also
             * appear in attrs5.
             */
            @JvmField
            val attrs21 = intArrayOf(
                2130969406,
                2130969408,
                2130969409,
                2130969412
            )
            @JvmField
            val attrs22 = intArrayOf(
                2130968658,
                2130968659,
                2130968660,
                2130968661
            )
            /**
             * Holds a single framework attribute, inputType.
             */
            @JvmField
            val attrs23 = intArrayOf(
                android.R.attr.inputType
            )
            @JvmField
            val attrs24 = intArrayOf(
                android.R.attr.background,
                android.R.attr.insetLeft,
                android.R.attr.insetRight,
                android.R.attr.insetTop,
                android.R.attr.insetBottom,
                android.R.attr.checkable,
                com.google.android.exoplayer2.ui.R.attr.backgroundTint,
                2130968666,
                2130968870,
                com.google.android.gms.auth.api.R.attr.elevation,
                2130969098,
                2130969101,
                2130969102,
                2130969103,
                2130969106,
                2130969107,
                2130969824,
                2130969872,
                2130969875,
                2130969946,
                2130969947
            )
            @JvmField
            val attrs25 = intArrayOf(
                2130968751,
                2130969868,
                2130969906
            )
            @JvmField
            val attrs26 = intArrayOf(
                android.R.attr.windowFullscreen,
                2130968897,
                2130968898,
                2130968899,
                2130968900,
                2130969388,
                2130969806,
                2130970166,
                2130970167,
                2130970168
            )
            @JvmField
            val attrs27 = intArrayOf(
                android.R.attr.insetLeft,
                android.R.attr.insetRight,
                android.R.attr.insetTop,
                android.R.attr.insetBottom,
                2130969135,
                2130969146,
                2130969147,
                2130969154,
                2130969155,
                2130969159
            )
            @JvmField
            val attrs28 = intArrayOf(
                android.R.attr.checkable,
                2130968729,
                2130968753,
                2130968755,
                2130968756,
                2130968757,
                2130969824,
                2130969872,
                2130969875,
                2130969940,
                2130969946,
                2130969947
            )
            @JvmField
            val attrs29 = intArrayOf(
                2130968724,
                2130970125
            )
            /**
             * Has the same two values in the same order as attrs29 but is a distinct array, so
             * writing into one leaves the other unchanged.
             */
            @JvmField
            val attrs30 = intArrayOf(
                2130968724,
                2130970125
            )
            /**
             * These two values also appear in this order inside attrs7, attrs9, attrs18, attrs24,
             * attrs28 and attrs45.
             */
            @JvmField
            val attrs31 = intArrayOf(
                2130969872,
                2130969875
            )
            @JvmField
            val attrs32 = intArrayOf(
                android.R.attr.letterSpacing,
                android.R.attr.lineHeight,
                2130969265
            )
            @JvmField
            val attrs33 = intArrayOf(
                android.R.attr.textAppearance,
                android.R.attr.lineHeight,
                2130969265
            )
            @JvmField
            val attrs34 = intArrayOf(
                2130968795,
                2130969164
            )
            @JvmField
            val attrs35 = intArrayOf(
                android.R.attr.height,
                android.R.attr.width,
                android.R.attr.color,
                2130969287,
                2130969872
            )
            @JvmField
            val attrs36 = intArrayOf(
                com.google.android.exoplayer2.ui.R.attr.backgroundTint,
                com.google.android.gms.auth.api.R.attr.elevation,
                2130969133,
                2130969134,
                2130969139,
                2130969140,
                2130969143,
                2130969144,
                2130969145,
                2130969157,
                2130969158,
                2130969159,
                2130969169,
                2130969331
            )
            /**
             * Holds one value, which also appears in attrs13.
             */
            @JvmField
            val attrs37 = intArrayOf(
                2130969313
            )
            @JvmField
            val attrs38 = intArrayOf(
                2130968686
            )
            @JvmField
            val attrs39 = intArrayOf(
                2130968865,
                2130968866,
                2130968867,
                2130968868,
                2130968869,
                2130968871,
                2130968872,
                2130968873,
                2130968874,
                2130968875
            )
            @JvmField
            val attrs40 = intArrayOf(
                android.R.attr.maxWidth,
                2130968613,
                2130968638,
                2130968662,
                com.google.android.exoplayer2.ui.R.attr.backgroundTint,
                2130968666,
                com.google.android.gms.auth.api.R.attr.elevation,
                2130969321
            )
            @JvmField
            val attrs41 = intArrayOf(
                android.R.attr.icon,
                android.R.attr.layout,
                android.R.attr.text
            )
            /**
             * The literal ids are consecutive except that 2130969998 is absent, so from index 23
             * on each value's offset from the first entry is one more than its index: the value at
             * index 23 is 24 above 2130969975.
             */
            @JvmField
            val attrs42 = intArrayOf(
                2130969975,
                2130969976,
                2130969977,
                2130969978,
                2130969979,
                2130969980,
                2130969981,
                2130969982,
                2130969983,
                2130969984,
                2130969985,
                2130969986,
                2130969987,
                2130969988,
                2130969989,
                2130969990,
                2130969991,
                2130969992,
                2130969993,
                2130969994,
                2130969995,
                2130969996,
                2130969997,
                2130969999,
                2130970000,
                2130970001
            )
            @JvmField
            val attrs43 = intArrayOf(
                android.R.attr.textSize,
                android.R.attr.typeface,
                android.R.attr.textStyle,
                android.R.attr.textColor,
                android.R.attr.textColorHint,
                android.R.attr.textColorLink,
                android.R.attr.shadowColor,
                android.R.attr.shadowDx,
                android.R.attr.shadowDy,
                android.R.attr.shadowRadius,
                android.R.attr.fontFamily,
                android.R.attr.textFontWeight,
                2130969045,
                com.google.android.gms.auth.api.R.attr.fontVariationSettings,
                2130970008,
                2130970043
            )
            @JvmField
            val attrs44 = intArrayOf(
                2130970041
            )
            /**
             * Framework attributes come first, followed by literal ids in ascending order; this is
             * the longest array in the companion.
             */
            @JvmField
            val attrs45 = intArrayOf(
                android.R.attr.enabled,
                android.R.attr.textColorHint,
                android.R.attr.maxWidth,
                android.R.attr.minWidth,
                android.R.attr.hint,
                2130968699,
                2130968700,
                2130968701,
                2130968702,
                2130968703,
                2130968704,
                2130968705,
                2130968706,
                2130968707,
                2130968708,
                2130968709,
                2130968876,
                2130968877,
                2130968878,
                2130968879,
                2130968880,
                2130968881,
                2130968963,
                2130968964,
                2130968965,
                2130968966,
                2130968967,
                2130968968,
                2130968975,
                2130968976,
                2130968977,
                2130968978,
                2130968979,
                2130968980,
                2130968981,
                2130968985,
                2130969077,
                2130969078,
                2130969079,
                2130969080,
                2130969088,
                2130969090,
                2130969091,
                2130969092,
                2130969417,
                2130969418,
                2130969419,
                2130969420,
                2130969421,
                2130969432,
                2130969433,
                2130969434,
                2130969465,
                2130969466,
                2130969467,
                2130969872,
                2130969875,
                2130969932,
                2130969933,
                2130969934,
                2130969935,
                2130969936,
                2130969959,
                2130969960,
                2130969961
            )
            /**
             * Starts with textAppearance, as attrs9 and attrs33 also do, followed by two literal
             * ids.
             */
            @JvmField
            val attrs46 = intArrayOf(
                android.R.attr.textAppearance,
                2130968969,
                2130968970
            )
        }

        /**
         * Does nothing, because the arrays live in the companion and are readable without any
         * registration; unregister below likewise ignores its context, which may be null.
         */
        override fun register(context: Context) {
        }

        override fun unregister(context: Context?) {
        }
    }
}
