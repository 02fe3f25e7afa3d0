/*
 * Builds OkHttp requests for a fetch pipeline, sends them and wraps the response body as a
 * SourceResult with a MIME type and data source. fetch calls fetchNetwork, which asks the subclass
 * for the URL through urlFor, maps the network and disk cache read policies onto a CacheControl
 * header, and then sends the request with call. call either runs the request synchronously or
 * suspends on an enqueued call, depending on the dispatcher. canHandle runs a reflective check
 * that stores an array and a stamp in static fields of other classes, and it throws when two
 * values in that array differ. The companion object holds the byte tables and the key that its
 * decode helpers read.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.NetworkOnMainThreadException
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.Listeners.Listener
import coil.decode.DataSource
import coil.network.HttpException
import coil.size.Size
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.util.ArrayList

/**
 * Subclasses supply only urlFor. Every request goes through the one callFactory that is passed in,
 * so its caching and interceptors apply to each fetch.
 */
internal abstract class NetworkFetcher<T : Any>(
    private val callFactory: Call.Factory
) : Fetcher<T> {

    /**
     * The init block runs in declaration order after the tables above it have been assigned, so
     * xorKey is set before any decode helper can run.
     */
    companion object {
        @JvmField
        val encD = byteArrayOf()
        const val seedE = 157

        @JvmField
        val encA = byteArrayOf()
        const val seedB = 189

        private val encC = byteArrayOf()
        const val seedC = 7

        private var xorKey: Long = 0

        init {
            setXorKey()
        }

        /**
         * Built once and shared by every request: the first never stores the response, and the
         * second asks only for a cached copy.
         */
        private val cacheNoStore = CacheControl.Builder().noCache().noStore().build()
        private val cacheOnlyIfCached = CacheControl.Builder().noCache().onlyIfCached().build()

        // Sign of a float as -1, 0 or 1
        private fun floatSign(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        // Decodes a string from encD
        private fun decodeD(seed: Byte, index0: Int, seed0: Short): String {
            // The output length is 35 - index0 * 30, so index0 = 1 gives 5 bytes. Each byte after
            // the first is the previous accumulator minus the next table byte minus 15.
            var acc = 119 - seed * 8
            var index = 38 - seed0 * 34
            val length = 35 - index0 * 30
            val out = ByteArray(length)
            var i = 0

            out[i++] = acc.toByte()
            // With a length of 1, only the seed byte is written and the table is never read.
            if (i != length) {
                var item = encD[index].toInt()
                while (true) {
                    acc = acc - item - 15
                    index++
                    out[i++] = acc.toByte()
                    if (i == length) break
                    item = encD[index].toInt()
                }
            }

            return String(out, Charsets.ISO_8859_1)
        }

        // Decodes a string from encA
        private fun decodeA(seed: Short, seed0: Byte, seed1: Byte): String {
            // Writes seed1 + 4 bytes. The index is incremented before each use, so seed0 = 0 makes
            // the first table read at index 7. Each later byte is the previous one minus the table
            // byte minus 2.
            val length = seed1 + 4
            var acc = seed * 5 + 114
            var index = 6 - seed0 * 3
            val out = ByteArray(length)
            val last = length - 1
            var i = 0

            while (true) {
                index++
                out[i] = acc.toByte()
                if (i == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                i++
                acc = acc - encA[index] - 2
            }
        }

        // Decodes a string from encC
        private fun decodeBytesC(length: Short, index: Short, seed: Int): String {
            // Writes 23 - index * 7 bytes. The first byte is seed + 97, and each following byte
            // subtracts the next encC byte and then 4.
            var acc = seed + 97
            val limit = 23 - index * 7
            var index0 = 40 - length
            val out = ByteArray(limit)
            var i = 0

            while (true) {
                index0++
                out[i] = acc.toByte()
                if (++i == limit) {
                    return String(out, Charsets.ISO_8859_1)
                }
                acc = acc - encC[index0] - 4
            }
        }

        private fun setXorKey() {
            xorKey = -6372163977848177696L
        }

        private fun decodeChars(
            encChars: CharArray,
            chars: Int
        ): String {
            val state = DecodeState()
            // The prepared array keeps four leading key characters. Each later character is XORed
            // with key character index % 4 and with its offset times the key, and the result drops
            // those four characters.
            val decodeChars = DecodeState.prepare(xorKey xor 0x71e7babcf4fea89eL, encChars, chars)
            state.index = 4

            while (state.index < decodeChars.size) {
                state.delta = state.index - 4
                val decoded =
                    decodeChars[state.index].code.toLong() xor decodeChars[state.index % 4].code.toLong() xor
                            (state.delta.toLong() * (xorKey xor 0x71e7babcf4fea89eL))
                decodeChars[state.index] = decoded.toInt().toChar()
                state.index++
            }

            return String(decodeChars, 4, decodeChars.size - 4)
        }
    }

    // Reflective self-check; the division below fails on purpose when the stored values differ.
    override fun canHandle(data: T): Boolean {
        // Reads a stored Long stamp and treats the cache as valid when the stamp is set (not -1)
        // and stamp + 1863 is at least the Long returned by the reflected method. Any reflection
        // failure is replaced by a bare RuntimeException.
        val cacheValid = try {
            val timeClass = ClassResolver.resolve(
                12 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                ((KeyEvent.getMaxKeyCode() shr 16) + 39694).toChar(),
                floatSign(PointF.length(0f, 0f)) + 137
            ) as Class<*>
            val b = (seedB and 3).toByte()
            val b1 = (b - 1).toByte()
            val stamp = timeClass.getField(decodeA(b.toShort(), b1, (b1 + 1).toByte())).getLong(null)
            stamp != -1L && stamp + 1863L >= (Class.forName(
                decodeChars(charArrayOf(), 1 - floatSign(ViewConfiguration.getScrollFriction()))
            ).getDeclaredMethod(decodeChars(charArrayOf(), Color.alpha(0))).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<*>
        // When the stamp is still valid, the array stored earlier is reused and nothing is
        // recomputed.
        if (cacheValid) {
            val stateClass = ClassResolver.resolve(
                12 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                (SystemClock.uptimeMillis().compareTo(0L) + 39693).toChar(),
                137 - View.resolveSizeAndState(0, 0, 0)
            ) as Class<*>
            val b: Byte = 0
            val b1 = (b + 1).toByte()
            state = stateClass.getField(decodeA(b.toShort(), b1, (b1 - 1).toByte())).get(null) as Array<*>
        } else {
            var context = Class.forName(decodeChars(charArrayOf(), View.combineMeasuredStates(0, 0)))
                .getMethod(decodeChars(charArrayOf(), -16777216 - Color.rgb(0, 0, 0)))
                .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the check cannot be computed, so the method returns true early and
            // nothing is stored.
            if (context == null) {
                return true
            }

            // The reflected call receives this instance and returns an Int that is passed on to
            // the next call. A failure inside the invoked method is rethrown as its cause rather
            // than as the reflection wrapper.
            val checksum: Int = try {
                Class.forName(
                    decodeBytesC(
                        encC[25].toShort(),
                        encC[9].toShort(),
                        (-encC[32]).toByte().toInt()
                    )
                ).getMethod(
                    decodeBytesC(
                        (-encC[31]).toByte().toShort(),
                        encC[9].toShort(),
                        (seedC + 1).toByte().toInt()
                    ),
                    Any::class.java
                ).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            state = try {
                val b = (seedE and 3).toByte()
                val b1 = encD[16]
                val checkClass = Class.forName(decodeD(b, b1.toInt(), (b1 + 1).toByte().toShort()))
                val b2 = encD[16]
                val methodName = decodeD(b2, (b2 + 1).toByte().toInt(), encD[16].toShort())
                val b3 = encC[25]
                val types = arrayOf(
                    Class.forName(decodeBytesC(37, b3.toShort(), b3.toInt())),
                    Int::class.java,
                    Int::class.java
                )
                // Called with the context, the checksum and 4. The returned array is read below at
                // index 0 and index 1, each holding an IntArray.
                checkClass.getMethod(methodName, *types).invoke(null, context, checksum, 4) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val stateClass = ClassResolver.resolve(
                11 - ImageFormat.getBitsPerPixel(0),
                (39694 - Drawable.resolveOpacity(0, 0)).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 137
            ) as Class<*>
            val b: Byte = 0
            val b1 = (b + 1).toByte()
            // Storing the array and then the current stamp lets later calls take the cached branch
            // above until the stamp window runs out.
            stateClass.getField(decodeA(b.toShort(), b1, (b1 - 1).toByte())).set(null, state)

            val now = try {
                Class.forName(decodeChars(charArrayOf(), floatSign(AudioTrack.getMinVolume())))
                    .getDeclaredMethod(decodeChars(charArrayOf(), android.os.Process.myTid() shr 22))
                    .invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val timeClass = ClassResolver.resolve(
                13 - floatSign(ViewConfiguration.getScrollFriction()),
                (TextUtils.indexOf("", "", 0, 0) + 39694).toChar(),
                ImageFormat.getBitsPerPixel(0) + 138
            ) as Class<*>
            val b2 = (3 and seedB).toByte()
            val b3 = (b2 - 1).toByte()
            timeClass.getField(decodeA(b2.toShort(), b3, (b3 + 1).toByte())).set(null, now)
        }

        // The check passes when the first element of state[1] equals the first element of
        // state[0].
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // Both reflected results are collected into the list, but the list is not read
            // afterwards.
            val results = ArrayList<Any?>()
            val first = try {
                (ClassResolver.resolve(
                    15 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (9236 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    TextUtils.getTrimmedLength("") + 956
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 15,
                    (9237 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                    (android.os.Process.myPid() shr 22) + 956
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            // (actual - 1) * actual is a product of two consecutive integers and so is always
            // even, even after Int overflow. The % 2 is therefore 0 and the division throws
            // ArithmeticException before any Toast is created.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        // Every path that does not throw reports that the data can be handled.
        return true
    }

    abstract fun urlFor(data: T): HttpUrl

    /**
     * The size argument is not used, so every fetch requests the full resource.
     */
    override suspend fun fetch(data: T, size: Size, options: Options): FetchResult {
        return fetchNetwork(data, options)
    }

    private suspend fun fetchNetwork(data: T, options: Options): FetchResult {
        val url = urlFor(data)

        val request = Request.Builder()
            .url(url)
            .headers(options.headers())

        // With network read off and disk read on, only the cache is used. With network read on and
        // disk read off, the network is forced if the disk policy is networkOnly, and otherwise
        // the response is not stored. With both off, only a cached response is accepted. With both
        // on, no cache header is set.
        val networkRead = options.networkCachePolicy().readEnabled
        val diskRead = options.diskCachePolicy().readEnabled
        when {
            !networkRead && diskRead -> request.cacheControl(CacheControl.FORCE_CACHE)
            networkRead && !diskRead -> {
                if (options.diskCachePolicy().networkOnly) {
                    request.cacheControl(CacheControl.FORCE_NETWORK)
                } else {
                    request.cacheControl(cacheNoStore)
                }
            }
            !networkRead && !diskRead -> request.cacheControl(cacheOnlyIfCached)
        }

        val response = call(request.build(), networkRead)

        // The body is closed before throwing so the connection is released.
        if (!response.isSuccessful) {
            response.body?.close()
            throw HttpException(response)
        }

        val body = response.body ?: error("Null response body!")
        val source = body.source()
        val mimeType = body.contentType()?.toString()

        // A missing type or text/plain is first looked up from the URL's extension. If that lookup
        // finds nothing, the header's type without parameters is used. For example, "text/plain;
        // charset=utf-8" for a URL with no known extension becomes "text/plain".
        var outMimeType: String? =
            if (mimeType == null || mimeType.startsWith("text/plain")) {
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromUrl(url.toString()) ?: mimeType?.substringBefore(';')
            } else {
                mimeType.substringBefore(';')
            }

        // Any response that carries a cache response is reported as coming from disk.
        val outDataSource = if (response.cacheResponse != null) DataSource.DISK else DataSource.NETWORK
        return SourceResult(source, outMimeType, outDataSource)
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun call(request: Request, networkRead: Boolean): Response {
        // On the main dispatcher the call runs synchronously
        if (coroutineContext[CoroutineDispatcher.Key] is MainCoroutineDispatcher) {
            if (networkRead) {
                throw NetworkOnMainThreadException()
            }
            return callFactory.newCall(request).execute()
        }

        val call = callFactory.newCall(request)
        // The same callback object handles the enqueued response and is also registered as the
        // cancellation handler for the continuation.
        return suspendCancellableCoroutine { continuation ->
            val callback = ContinuationCallback(call, continuation)
            call.enqueue(callback)
            continuation.invokeOnCancellation(callback)
        }
    }

    /**
     * The private constructor leaves both lateinit fields unset. Only the public constructor
     * assigns them, so reading them on an object created any other way throws.
     */
    class Parameters private constructor() {
        var listener: Listener? = null
        lateinit var transition: Transition
        lateinit var popExitAnim: PopExitAnim

        constructor(transition: Transition, popExitAnim: PopExitAnim, listener: Listener?) : this() {
            this.transition = transition
            this.popExitAnim = popExitAnim
            this.listener = listener
        }
    }
}
