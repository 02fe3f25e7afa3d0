/*
 * Opens the screen described by a nav document. execute takes the id from "nav_id" (or the empty
 * key), tags telemetry with it, overlays the call parameters on the registry entry for that id and
 * passes the map to loadNavDocument. loadNavDocument converts the map to a NavDoc and picks one
 * target by its type: the PDF loading fragment, a virtual session activity, the paginated list
 * fragment, or generic directions from getNavDirections. Every fragment target goes through
 * addTopFragment, and getNavDirections reads mUri, so the URI must be set first, for example
 * through setPrireRoUri.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.NavDirectionsType
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ClassResolver
import common.ErrorReporter
import common.IndexHolder
import common.NavDirectionsImpl
import common.NavRegistry
import common.NavigationDirections
import common.PrireRoUri
import common.Telemetry
import common.VirtualSessionIntents

open class OpenNavFunction : UIPrireRoFunction() {

    override fun execute(mFrg: Fragment) {

        val parameters = getParameters()

        var navId = parameters["nav_id"] as String?
        if (TextUtils.isEmpty(navId)) {
            // Only consulted when "nav_id" is null or empty; if this is empty too, the whole
            // parameter map is treated as the nav doc below.
            navId = parameters[""] as String?
        }

        val navDocMaps = NavRegistry.navDocMaps()

        // tag the current nav doc
        navId?.let {
            Telemetry.getInstance().tracker.scope.setTag("NavDoc", it)
        }

        // no nav id: load the nav doc straight from the parameters
        if (TextUtils.isEmpty(navId)) {
            // No registry lookup happens here, so the parameters alone must carry every field the
            // NavDoc conversion needs.
            loadNavDocument(mFrg, parameters)
        } else {
            // for either of two special nav doc ids, go back to the home fragment first
            if (decodeName(charArrayOf(), 9 - (ViewConfiguration.getEdgeSlop() shr 16)).intern() == navId
                || decodeName(charArrayOf(), 7 - TextUtils.lastIndexOf("", '0', 0, 0)).intern() == navId) {
                val navController = NavHostFragment.findNavController(mFrg)
                // With inclusive false, home stays on top when the pop succeeds, so the following
                // popBackStack removes the home entry itself; if home is not on the stack nothing
                // is popped.
                if (navController.popBackStack(R.id.fragment_home, false, false)) {
                    navController.popBackStack()
                }
            }

            // An unregistered id gives null, and the document is then built from the parameters
            // alone.
            val navDocParams = navDocMaps[navId]

            // the registered json of the nav doc, overlaid with the function parameters
            val navDocParamsMap = HashMap<String, Any>()
            if (null != navDocParams) {
                navDocParamsMap.putAll(navDocParams)
            }

            // Added after the registry entry, so a parameter with the same key replaces the
            // registered value; the "nav_id" key itself also ends up in the map.
            navDocParamsMap.putAll(parameters)

            loadNavDocument(mFrg, navDocParamsMap)
        }
    }

    open fun loadNavDocument(mFrg: Fragment, params: Map<String, Any>) {

        val mapper = ObjectMapperFactory.getObjectMapper()

        // The casts below assume the mapper yields the subclass that matches navDirectionsType;
        // any other subclass would throw ClassCastException.
        val baseNavDoc = mapper.convertValue(params, NavDoc::class.java)
        when (baseNavDoc.navDirectionsType) {
            NavDirectionsType.DocumentNav -> showPdfFragment(mFrg, baseNavDoc as DocumentNavDoc)
            NavDirectionsType.WebViewNav, NavDirectionsType.ListNav -> {
                // ListNav always keeps this true; WebViewNav keeps it only without a liveStreamId.
                // For example, a WebViewNav with liveStreamId set takes the false branch and
                // starts a virtual session instead of adding a fragment.
                var withPactStream = true

                if (baseNavDoc.navDirectionsType == NavDirectionsType.WebViewNav) {
                    withPactStream = (baseNavDoc as WebViewNavDoc).liveStreamId == null
                }

                when (withPactStream) {
                    false -> openVirtualSession(mFrg, baseNavDoc as WebViewNavDoc)
                    else -> {
                        // A remote data source sends the doc to the paginated list; without one,
                        // the generic directions are used.
                        val withDataSource = baseNavDoc.remoteDs != null
                        when (withDataSource) {
                            true -> openPaginatedListFragment(mFrg, baseNavDoc)
                            else -> {
                                addTopFragment(mFrg, getNavDirections(baseNavDoc, mUri.featureCenter))
                            }
                        }
                    }
                }
            }
            else -> {
                // Every other type, including an unset one, goes through the generic directions.
                val uri = mUri
                val dir = getNavDirections(baseNavDoc, uri.featureCenter)
                addTopFragment(mFrg, dir)
            }
        }


    }

    open fun getNavDirections(baseNavDoc: NavDoc, featureCenter: Boolean): NavigationDirections {
        // The featureCenter argument is not read; the flag comes from mUri, and the third
        // constructor argument is always true.
        return NavDirectionsImpl(baseNavDoc, mUri.featureCenter, true)
    }

    open fun showPdfFragment(frg: Fragment, doc: DocumentNavDoc) {
        // The bundle is built once and returned on every read of arguments.
        val bundle = LoadPdfFragment.newBundleWithNavDoc(doc)
        addTopFragment(frg, object : NavigationDirections() {
            override val arguments: Bundle?
                get() = bundle

            override val actionId: Int
                get() = R.id.fragment_pdf_loading
        })
    }

    open fun logError(error: String?, t: Throwable) {
        // The throwable is passed first and the message second.
        ErrorReporter.reportMessage(t, error)
    }

    open fun setPrireRoUri(prireRoUri: PrireRoUri) {
        super.setUri(prireRoUri)
    }

    open fun openVirtualSession(frg: Fragment, doc: WebViewNavDoc) {
        // requireActivity throws IllegalStateException when the fragment is not attached, and that
        // happens before the try.
        val activity = frg.requireActivity()
        try {
            activity.startActivity(VirtualSessionIntents.intentForNavDoc(activity, doc))
        } catch (e: Exception) {
            // A failed launch is reported and swallowed, so the caller sees no error.
            ErrorReporter.report(e)
        }

    }

    open fun openPaginatedListFragment(frg: Fragment, doc: NavDoc) {
        // Same anonymous-directions pattern as showPdfFragment, but targeting the paginated list
        // action.
        val bundle = PaginatedListNavFrg.bundleFromNavDoc(doc)
        addTopFragment(frg, object : NavigationDirections() {
            override val arguments: Bundle?
                get() = bundle

            override val actionId: Int
                get() = R.id.to_fragment_paginated_list
        })
    }

    companion object {

        const val xorKey: Int = 164

        @JvmField
        val lookupBytes: ByteArray = byteArrayOf()

        /**
         * The four key characters are used in decodeName, one per reflective round call, after
         * being mixed with the local constant.
         */
        private const val keyCharA: Char = '\u5885'
        private const val keyCharB: Char = '\u21ba'
        private const val keyCharC: Char = '\u92b8'
        private const val keyCharD: Char = '\uefa4'

        // decodes an encrypted string; the cipher rounds run in classes resolved at runtime
        private fun decodeName(obfuscated: CharArray, length: Int): String {
            // Each key character is XORed with this constant and truncated to a 16-bit char before
            // it enters the mixing terms.
            val developer = -0x47F7A7405A6E1945L

            // Held in an IndexHolder because the loop never advances it directly; the reflective
            // step call after each pair is what moves it forward.
            val index = IndexHolder()
            val byteswapped = CharArray(obfuscated.size)
            index.index = 0
            val d1 = CharArray(2)

            // Characters are processed in pairs, so an odd-length input would read past the end at
            // index + 1.
            while (index.index < obfuscated.size) {
                d1[0] = obfuscated[index.index]
                d1[1] = obfuscated[index.index + 1]
                var sum = 58224
                var round = 0
                // Sixteen rounds per pair; sum starts at 58224 and drops by 40503 each round, and
                // both halves are rewritten in every round.
                while (round < 16) {
                    val right = d1[1]
                    val mixed = (d1[0].code + sum) xor
                            ((d1[0].code shl 4) + (keyCharC.code.toLong() xor developer).toInt().toChar().code)
                    val shifted = d1[0].code ushr 5
                    d1[1] = try {
                        // The round function lives in a class resolved at runtime; its static
                        // four-int method receives the other half, the two mixing terms and a key
                        // char, and returns the new half.
                        val roundClass = ClassResolver.resolve(
                            3 - ((Process.getThreadPriority(0) + 20) shr 6),
                            (View.resolveSizeAndState(0, 0, 0) + 16487).toChar(),
                            416 - ((Process.getThreadPriority(0) + 20) shr 6)
                        ) as Class<*>
                        roundClass.getMethod(
                            methodName(0, 0, 1),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, right.code, mixed, shifted, keyCharA.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the callee's exception, so its cause is rethrown to
                        // surface the real failure.
                        throw e.cause ?: e
                    }

                    val left = d1[0]
                    val mixedRight = (d1[1].code + sum) xor
                            ((d1[1].code shl 4) + (keyCharB.code.toLong() xor developer).toInt().toChar().code)
                    val shiftedRight = d1[1].code ushr 5
                    d1[0] = try {
                        val group = ExpandableListView.getPackedPositionGroup(0L) + 3
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        (ClassResolver.resolve(
                            group,
                            (java.lang.Long.signum(packedPosition) + 16487).toChar(),
                            416 - Color.argb(0, 0, 0, 0)
                        ) as Class<*>).getMethod(
                            methodName(0, 0, 1),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, left.code, mixedRight, shiftedRight, keyCharD.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }

                    sum -= 40503
                    round += 1
                }

                byteswapped[index.index] = d1[0]
                byteswapped[index.index + 1] = d1[1]

                // advances the index by reflection
                try {
                    val classIndex = 17 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val stepClass = ClassResolver.resolve(
                        classIndex,
                        (1 - java.lang.Long.signum(elapsedRealtimeNanos)).toChar(),
                        java.lang.Long.signum(elapsedRealtime) + 572
                    ) as Class<*>
                    stepClass.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, index, index)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Only the first length characters are kept, so length must not exceed the input size.
            return String(byteswapped, 0, length)
        }

        // builds the name of a reflectively called method from lookupBytes
        private fun methodName(lengthCode: Short, offset: Int, start: Short): String {
            // The output starts from 106 - start * 2, and each further byte adds the next
            // lookupBytes entry to the running value.
            var position = offset * 3 + 4
            val bytes = lookupBytes
            var value = 106 - start * 2
            // With lengthCode 0, as in every call here, size is 1, the loop is skipped and the
            // name is one character that depends only on start.
            val size = lengthCode * 4 + 1
            val out = ByteArray(size)
            val last = size - 1
            var i: Int
            if (bytes == null) {
                position++
                i = 0
                value = last + value
            } else {
                i = 0
            }
            while (i != last) {
                out[i] = value.toByte()
                i++
                value = bytes[position] + value
                position++
            }
            out[i] = value.toByte()
            // ISO-8859-1 maps each byte to exactly one char.
            return String(out, Charsets.ISO_8859_1)
        }
    }
}
