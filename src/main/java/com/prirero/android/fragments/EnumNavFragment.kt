/*
 * Displays a navigation document in a fragment and keeps it current as data changes. onCreateView
 * builds an EnumNavView over the inflated layout, and getReloadTriggers gathers the triggers of
 * the base class and of every header and element data source. The reload receiver sends
 * notifications and document changes back to the fragment. A fragment whose document id matches a
 * decoded constant reruns NavDocTask, and any other fragment only refreshes its view. The
 * companion sets the decoder state once in its init block, and decode and methodName read it.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.prirero.watkins.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ReloadTriggers
import o.BackgroundTask
import shared.ClassResolver
import shared.DecodeState
import app.EnumNavView
import shared.SimpleReloadReceiver

class EnumNavFragment : NavFragment<EnumNavDoc, EnumNavView>() {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {

        hasToolbar = !isSpotmanFragment

        val view = inflateFragmentView(inflater, container, R.layout.fragment_nav_doc_enum)
        val viewGroup = view as ViewGroup

        // The view is refreshed once at creation, so it shows the current navDoc before any reload
        // callback arrives.
        navView = EnumNavView(this, navDoc, viewGroup).apply { refresh() }

        // The fragment returns the content view that EnumNavView exposes, not the layout inflated
        // above.
        return navView?.getContentView()
    }

    override fun getReloadTriggers(): ReloadTriggers {

        // The base class triggers come first, and a missing navDoc returns only those.
        val reloadTriggers = super.getReloadTriggers()

        val navDoc = navDoc ?: return reloadTriggers

        for (header in navDoc.headers) {

            // A header without a data source adds no triggers.
            val dataSource = header.dataSource ?: continue

            reloadTriggers.addAll(dataSource.reloadTriggers)
        }

        // Elements are handled the same way as headers, and their triggers are appended after the
        // header triggers.
        for (element in navDoc.elements) {

            val dataSource = element.dataSource ?: continue

            reloadTriggers.addAll(dataSource.reloadTriggers)
        }

        return reloadTriggers
    }

    protected val isEnumHomeFragment: Boolean
        get() {
            val navDoc = navDoc ?: return false

            // This is true only when navDoc exists and its id equals the decoded string, ignoring
            // case. View.getDefaultSize(0, 0) returns 0 for an unspecified spec, so the offset
            // passed to decode is 127.
            return decode(null, 127 - View.getDefaultSize(0, 0), null, byteArrayOf()).intern()
                    .equals(navDoc.id, ignoreCase = true)
        }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {

        // All three callbacks call back into the fragment. The notification data map is ignored,
        // and a notification is treated like onNotify.
        return object : SimpleReloadReceiver() {
            override fun onNotify() {
                this@EnumNavFragment.onNotify()
            }

            override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
                this@EnumNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
                this@EnumNavFragment.onDocumentChanged(changedDocs)
            }
        }
    }

    /**
     * This override is empty, so triggers do nothing here. Updates arrive only through the
     * receiver callbacks.
     */
    override fun onReloadTriggered() {}

    /**
     * The list of changed documents is not examined. Any change either reloads the whole document
     * or refreshes the view.
     */
    protected fun onDocumentChanged(changedDoc: List<HashMap<String, Any>>) {

        if (isEnumHomeFragment) {
            NavDocTask().execute()
        } else {
            if (navView != null) {
                navView!!.refresh()
            }
        }
    }

    protected fun onNotify() {
        if (navView != null) {
            navView!!.refresh()
        }
    }

    /**
     * doInBackground reads navDoc with !!, so navDoc must be non-null when the task runs.
     * isEnumHomeFragment only returns true in that case. onSuccess gives the result field to the
     * fragment, then to the view, and refreshes the view.
     */
    inner class NavDocTask : BackgroundTask() {

        private var result: EnumNavDoc? = null
        private val fragment: EnumNavFragment = this@EnumNavFragment

        override fun doInBackground() {
            fragment.navDoc!!.id
        }

        override fun onSuccess() {
            fragment.setNavDoc(result)
            val navView = fragment.navView
            if (navView != null) {
                navView.navDoc = result
                navView.refresh()
            }
        }
    }

    companion object {

        private var charTable: CharArray? = null

        private var useByteData = false
        private var useCharData = false

        private var key = 0

        val nameData = byteArrayOf()

        protected val TAG = "EnumNavFragment"

        /**
         * The init block runs once per class load, before any call to decode.
         */
        init {
            initDecoder()
        }

        /**
         * Both flags are set to true, and decode checks useByteData first. With these settings,
         * decode always returns from its byte branch.
         */
        private fun initDecoder() {
            charTable = charArrayOf()
            useByteData = true
            useCharData = true
            key = -412293007
        }

        // Decodes an encoded string constant; the character table and key are mapped through reflective helpers first.
        private fun decode(chars: CharArray?, offset: Int, ints: IntArray?, bytes: ByteArray?): String {
            // DecodeState holds the length and read position. It is passed to a reflectively
            // resolved helper after each output character.
            val state = DecodeState()
            var alphabet = charTable
            // Each character of the table is mapped through a static method that takes an Int and
            // returns a Char. An empty table produces an empty mapped array.
            if (alphabet != null) {
                val length = alphabet.size
                val mapped = CharArray(length)
                var index = 0
                while (index < length) {
                    val c = alphabet[index]
                    val mappedChar = try {
                        val args = arrayOf<Any?>(c.code)
                        val first = 36 - (ViewConfiguration.getTouchSlop() shr 8)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val resolved = ClassResolver.resolve(first,
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                Color.red(0) + 678) as Class<*>
                        val b: Byte = -1
                        val b1 = (b + 1).toByte()
                        resolved.getMethod(methodName(b.toInt(), b1.toInt(), (b1 + 2).toByte().toInt()),
                                Int::class.javaPrimitiveType).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // This unwraps the reflective wrapper, so the helper's own exception
                        // reaches the caller.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                    index++
                }
                alphabet = mapped
            }

            val b: Byte = -1
            val b1 = (b + 1).toByte()
            // The shift is subtracted from every output character. It comes from passing key
            // through a second static Int-to-Int helper.
            val shift = try {
                val args = arrayOf<Any?>(key)
                val first = View.MeasureSpec.getSize(0) + 15
                val second = (Color.rgb(0, 0, 0) + 16777216).toChar()
                val uptime = SystemClock.uptimeMillis()
                val resolved = ClassResolver.resolve(first, second,
                        (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 151) as Class<*>
                resolved.getMethod(methodName(b.toInt(), b1.toInt(), b1.toInt()),
                        Int::class.javaPrimitiveType).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Input is read back to front. For a length of 3, output slot 0 takes bytes[2] and
            // slot 2 takes bytes[0]. Each byte plus offset selects an alphabet character, and
            // shift is then subtracted from it.
            if (useByteData) {
                state.length = bytes!!.size
                val out = CharArray(state.length)
                state.index = 0
                // This loop never increments state.index itself, so it relies on the helper, which
                // receives state as both arguments, to advance it.
                while (state.index < state.length) {
                    out[state.index] = alphabet!![bytes[state.length - 1 - state.index] + offset] - shift
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        (ClassResolver.resolve(3 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                ((ViewConfiguration.getPressedStateDuration() shr 16) + 54356).toChar(),
                                View.getDefaultSize(0, 0) + 460) as Class<*>)
                                .getMethod(methodName(b.toInt(), b1.toInt(), (b1.toInt() or 0x33).toByte().toInt()),
                                        Any::class.java, Any::class.java)
                                .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(out)
            }

            // The char branch reverses its input the same way but subtracts offset from each code
            // instead of adding it.
            if (useCharData) {
                state.length = chars!!.size
                val out = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    out[state.index] = alphabet!![chars[state.length - 1 - state.index].code - offset] - shift
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val minVolume = AudioTrack.getMinVolume()
                        (ClassResolver.resolve((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3,
                                (54356 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 460) as Class<*>)
                                .getMethod(methodName(b.toInt(), b1.toInt(), (b1.toInt() or 0x33).toByte().toInt()),
                                        Any::class.java, Any::class.java)
                                .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(out)
            }

            // The int array fallback is the only branch that advances state.index itself, without
            // calling a helper.
            state.length = ints!!.size
            val out = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                out[state.index] = alphabet!![ints[state.length - 1 - state.index] - offset] - shift
                state.index++
            }
            return String(out)
        }

        // Builds the name of a reflectively invoked helper method.
        private fun methodName(first: Int, second: Int, third: Int): String {
            // The first output byte is 119 - third. The size is 1 - second * 3, so every call in
            // decode passes 0 for second and gets a single byte.
            var value = 119 - third
            var position = first + 4
            val data: ByteArray? = nameData
            val size = 1 - second * 3
            val out = ByteArray(size)
            var filled = -1
            val last = size - 1
            if (data == null) {
                value = last + -value
            }
            // When size is 1, filled reaches last on the first pass, and the method returns before
            // nameData is read.
            while (true) {
                filled++
                out[filled] = value.toByte()
                position++
                if (filled == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Each further byte is the running value minus the next byte of nameData. Reading
                // starts at index first + 5, because position is incremented before each read.
                value += -data!![position]
            }
        }

    }
}
