/*
 * Adapts a nav document's row list to a RecyclerView, passing holder creation, binding and theming
 * to the document's row inflater. Before each holder is made, onCreateViewHolder reads a shared
 * timestamp and state array by reflection. It reloads the state through a loader method that takes
 * a Context and the view type when the stamp is -1 or stale, then writes both back and compares
 * two ints from the state. The reflective names come from decodeText and decryptLookupName, which
 * read encryptedData and lookupKey.
 */
package com.prirero.android.adapters.recyclerviews

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import core.ClassResolver
import core.DecodeState
import core.MismatchReport
import o.BaseRowInflater

open class ListRecyclerAdapter<ND : RenderableNavDoc, VH : BaseRowInflater.RowHolder, I : BaseRowInfo>(@JvmField protected var navDoc: ND) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    protected var list: MutableList<I> = ArrayList()
    /**
     * Filled lazily by navThemeDirectives. If getNav returns null, the field stays null and is
     * queried again on the next access.
     */
    private var navThemeDirective: JsonNode? = null
    /**
     * Only holders bound after this is set get a click handler, because onBindViewHolder is where
     * handlers are attached.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(rowInfo: BaseRowInfo)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val state: Array<Any?>
        // The cached state is reloaded when its timestamp is missing or outdated.
        var refresh = false
        // Any failure while reading the stamp is rethrown as a RuntimeException with no cause
        // attached.
        try {
            val stampClass = ClassResolver.resolve(26 - View.getDefaultSize(0, 0),
                    (20256 - TextUtils.indexOf("", "")).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 111) as Class<*>
            val b = encryptedData[6]
            val stamp = stampClass.getField(decryptLookupName(b, b, encryptedData[13].toShort())).getLong(null)
            // A stamp of -1 means no state has been stored yet. Otherwise the state is reloaded
            // once the stamp plus 1851 falls below the value from the reflected static method.
            if (stamp == -1L) {
                refresh = true
            } else if (stamp + 1851L < (Class.forName(decodeText(charArrayOf(), ViewConfiguration.getMaximumDrawingCacheSize() shr 24))
                            .getDeclaredMethod(decodeText(charArrayOf(), TextUtils.getCapsMode("", 0, 0))).invoke(null) as Long)) {
                refresh = true
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // Cached path: the state array is read from a static field, with no loader call.
        if (!refresh) {
            val holderClass = ClassResolver.resolve(android.os.Process.getGidForName("") + 27,
                    (20256 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(), 111 - Color.red(0)) as Class<*>
            val data = encryptedData
            val b = (-data[43]).toByte()
            val b1 = data[9]
            state = holderClass.getField(decryptLookupName(b, b1, b1.toShort())).get(null) as Array<Any?>
        } else {
            // When the reflected method returns a Context, its application context is used
            // instead. If no Context is available, the holder is created without loading or
            // comparing any state.
            var context = Class.forName(decodeText(charArrayOf(), View.getDefaultSize(0, 0)))
                    .getMethod(decodeText(charArrayOf(), -1 - ImageFormat.getBitsPerPixel(0))).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return createHolder(parent, viewType)
            }
            state = try {
                // The argument order must match the getMethod parameter types, Context then
                // Integer.TYPE.
                val args = arrayOfNulls<Any>(2)
                args[1] = viewType
                args[0] = context
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val loaderClass = ClassResolver.resolve((if (convertQuartSecToDecDegrees > 0.0) 1
                        else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 26,
                        ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 20256).toChar(),
                        112 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)) as Class<*>
                val b = encryptedData[9]
                loaderClass.getMethod(decryptLookupName(b, (b.toInt() or 0xa).toByte(), decodeSeed.toShort()), Context::class.java, Integer.TYPE)
                        .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Reflective invoke wraps the loader's exceptions, so the cause is thrown when
                // there is one.
                throw e.cause ?: e
            }
            val holderClass = ClassResolver.resolve(26 - ExpandableListView.getPackedPositionType(0L),
                    ((ViewConfiguration.getTapTimeout() shr 16) + 20256).toChar(),
                    111 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>
            val data = encryptedData
            val b = (-data[43]).toByte()
            val b1 = data[9]
            // Storing the state first means later calls take the cached path until the stamp below
            // goes stale again.
            holderClass.getField(decryptLookupName(b, b1, b1.toShort())).set(null, state)
            val currentTime = try {
                val uptimeMillis = SystemClock.uptimeMillis()
                Class.forName(decodeText(charArrayOf(), 1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)))
                        .getDeclaredMethod(decodeText(charArrayOf(), (android.os.Process.getThreadPriority(0) + 20) shr 6))
                        .invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassResolver.resolve(26 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    AndroidCharacter.getMirror('0') + 20208,
                    110 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>
            val stampData = encryptedData
            val b2 = stampData[6]
            // The stamp is written only after the state field is set, so a failure in between
            // leaves the old stamp in place.
            stampClass.getField(decryptLookupName(b2, b2, stampData[13].toShort())).set(null, currentTime)
        }

        // Element 0 of state[1] is the expected value and element 0 of state[0] is the actual one.
        // When they differ, a MismatchReport is built from both values and 512.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            MismatchReport(actual, expected, 512)
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
        }
        return createHolder(parent, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    open fun createHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = navDoc.inflater as BaseRowInflater<VH, BaseRowInfo>
        inflater.node = navThemeDirectives?.path(navDoc.rowRenderType.rowType)
        return inflater.createHolder(inflater.inflateRow(parent))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast assumes every holder came from createHolder, so it has type VH.
        onBindViewHolder(viewHolder as VH, position)
    }

    open fun onBindViewHolder(viewHolder: VH, position: Int) {
        // Rows are taken from visibleList, the same list getItemCount sizes, so the two stay
        // consistent when a subclass overrides visibleList.
        val rowInfo: BaseRowInfo = visibleList[position]
        @Suppress("UNCHECKED_CAST")
        val inflater = navDoc.inflater as BaseRowInflater<VH, BaseRowInfo>
        // The node is set again before each bind, so bindRow and applyTheme see the node for the
        // current row type.
        inflater.node = navThemeDirectives?.path(navDoc.rowRenderType.rowType)

        // Inflate (update) the view with the newly bound row info.
        inflater.bindRow(viewHolder, rowInfo)
        inflater.applyTheme(viewHolder, rowInfo)

        // With no listener, nothing is set here, so a recycled view keeps any handler attached at
        // an earlier bind. The lambda captures the rowInfo bound at this position.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener { v -> itemClickListener!!.onItemClick(rowInfo) }
        }
    }

    override fun getItemCount(): Int {
        return visibleList.size
    }

    open fun getNavDoc(): ND {
        return navDoc
    }

    protected open val navThemeDirectives: JsonNode?
        get() {
            // Built only on the first access that finds the field null.
            if (navThemeDirective == null) {
                navThemeDirective = ThemeHelper.getInstance().getTheme().getNav(navDoc)
            }
            return navThemeDirective
        }

    /**
     * Returns the backing list itself unless a subclass overrides it.
     */
    open val initialValues: List<I>
        get() = list

    /**
     * Defaults to the whole backing list. Subclasses may narrow it, and position and count then
     * follow the override.
     */
    open val visibleList: List<I>
        get() = list

    /**
     * Checks the backing list, not visibleList.
     */
    open fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    /**
     * Changes the list without notifying the adapter, so callers must send their own change
     * notification.
     */
    open fun clear() {
        list.clear()
    }

    /**
     * Appends in order and keeps duplicates. No change notification is sent.
     */
    open fun addAll(list: List<I>) {
        this.list.addAll(list)
    }

    open fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.itemClickListener = onItemClickListener
    }

    companion object {
        @JvmField
        val encryptedData: ByteArray = byteArrayOf()
        @JvmField
        val decodeSeed: Int = 47 + 2
        private var lookupKey: Long = -290063557820212448L

        @JvmStatic
        private fun decodeText(section: CharArray, endSection: Int): String {
            val iterator = DecodeState()
            val decryptedText = DecodeState.decode(lookupKey xor 0x71e7babcf4fea89eL, section, endSection)
            iterator.index = 4
            while (iterator.index < decryptedText.size) {
                iterator.offset = iterator.index - 4
                decryptedText[iterator.index] = (decryptedText[iterator.index].code.toLong() xor decryptedText[iterator.index % 4].code.toLong() xor (iterator.offset * (lookupKey xor 0x71e7babcf4fea89eL))).toInt().toChar()
                ++iterator.index
            }
            return String(decryptedText, 4, decryptedText.size - 4)
        }

        @JvmStatic
        private fun decryptLookupName(numChars: Byte, startOffset: Byte, modifier: Short): String {
            var dataIdx = startOffset * 3 + 4
            val data: ByteArray? = encryptedData
            var i = 114 - modifier
            val result = ByteArray(31 - numChars * 3)
            val last = result.size - 1
            var j: Int
            if (data == null) {
                val start = dataIdx
                j = 0
                dataIdx++
                i = last + start + 2
            } else {
                j = 0
            }
            // The first byte is 114 - modifier. Each later byte adds the next data byte plus 2 to
            // the running value, so last data bytes are read. The bytes are read as ISO-8859-1,
            // one char per byte.
            while (true) {
                result[j] = i.toByte()
                if (j == last) break
                j++
                val next = data!![dataIdx]
                dataIdx++
                i = i + next + 2
            }
            return String(result, Charsets.ISO_8859_1)
        }

    }
}
