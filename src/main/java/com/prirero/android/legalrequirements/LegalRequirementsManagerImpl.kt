/*
 * Fetches legal requirements and legal-document metadata from the backend over HTTP, hands the
 * outcome to callers on the main thread, and keeps acceptance state, ETags and downloaded PDFs.
 * Requirement requests build a URL from brand and optional short code, and the response is routed
 * by status code to a LoadLegalRequirementsCallback through mainHandler. The cached-documents flow
 * sends the stored ETag as If-None-Match. On 200 it clears cachedStoreManager, stores the HTML and
 * PDF links and the new ETag, then requests each PDF with its own ETag and writes the bodies into
 * the cache directory. The event-list URL, accepted ids and the documents ETag live in
 * sharedPreferences, while per-PDF ETags live in cachedStoreManager.
 */
package com.prirero.android.legalrequirements

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioTrack
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.utils.ObjectMapperFactory
import o.ApiConfig
import common.AppHolder
import common.CallerTrace
import common.CipherState
import common.ClassLoaderHelper
import common.DeviceInfo
import common.ErrorLogger
import common.HttpRequest
import common.PayloadGuard
import common.SecurePrefs
import common.SlotCounter
import common.TraceSeparator
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.Locale
import kotlin.math.sign
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import kotlin.text.replace
import kotlin.text.split

/**
 * Holds three pieces of state shared by every request: the preferences, a main-thread handler and
 * the cached-document store, all fixed at construction.
 */
class LegalRequirementsManagerImpl : LegalRequirementsManager {

    /**
     * Stores the event-list URL, the cache-all ETag and both accepted-id sets.
     */
    private val sharedPreferences: SharedPreferences
    /**
     * OkHttp invokes Callback methods off the main thread, so every LoadLegalRequirementsCallback
     * call is posted through this handler to run on the main looper instead.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Receives HTML links, PDF links and per-PDF ETags, and is cleared on every 200 response from
     * the cache-all endpoint.
     */
    private val cachedStoreManager: CachedLegalDocumentsStoreManager

    /**
     * A defaulted parameter comes before a required one, so a Kotlin caller that relies on the
     * default preferences must pass cachedStoreManager by name.
     */
    constructor(
        sharedPreferences: SharedPreferences = SecurePrefs.open(ENCRYPTED_SHARED_PREFERENCES),
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        this.sharedPreferences = sharedPreferences
        this.cachedStoreManager = cachedStoreManager
    }

    /**
     * Builds a new map on each call, so a caller can add entries such as If-None-Match without
     * affecting other requests.
     */
    fun getHeaders(): HashMap<String, String> {
        val localeLanguage = localeDefaultWithDashInsteadOfUnderscore
        val headers = HashMap<String, String>()
        headers["Accept-Language"] = localeLanguage
        headers["platform"] = PLATFORM_HEADER
        return headers
    }

    /**
     * Converts the default locale's toString form to dash style, for example en_US becomes en-US,
     * and sends it as Accept-Language.
     */
    val localeDefaultWithDashInsteadOfUnderscore: String
        get() = Locale.getDefault().toString().replace('_', '-')

    /**
     * Passes an empty short code, which makes getLegalRequirementsUrl choose the brand-only path.
     */
    override fun getLegalRequirementsForBrand(
        brand: String,
        callback: LegalRequirementsManager.LoadLegalRequirementsCallback,
        callerClassName: String
    ) {
        val payloadGuard = PayloadGuard.getInstance()
        val trace: TraceSeparator = CallerTrace(callerClassName)
        // The caller trace is recorded only when the guard accepts it and is not suppressed, but
        // the request below is sent in every case.
        if (PayloadGuard.accepts(trace) && !PayloadGuard.isSuppressed()) {
            payloadGuard.record(trace)
        }
        makeLegalRequirementsRequest(brand, "", callback)
    }

    /**
     * An empty shortCode here produces exactly the same URL as getLegalRequirementsForBrand.
     */
    override fun getLegalRequirementsForBrandAndShortCode(
        brand: String,
        shortCode: String,
        callback: LegalRequirementsManager.LoadLegalRequirementsCallback,
        callerClassName: String
    ) {
        val payloadGuard = PayloadGuard.getInstance()
        val trace: TraceSeparator = CallerTrace(callerClassName)
        if (PayloadGuard.accepts(trace) && !PayloadGuard.isSuppressed()) {
            payloadGuard.record(trace)
        }
        makeLegalRequirementsRequest(brand, shortCode, callback)
    }

    /**
     * Sends the request asynchronously. A response is routed by manageResponseErrorCode. A
     * transport failure first runs the check block in onFailure and then posts onDownloadFailed
     * with the IOException.
     */
    fun makeLegalRequirementsRequest(
        brand: String,
        shortCode: String,
        callback: LegalRequirementsManager.LoadLegalRequirementsCallback
    ) {
        // The URL is built first so that any URL problem surfaces from execute and lands in the
        // catch clauses below.
        val url = getLegalRequirementsUrl(brand, shortCode)
        val req = HttpRequest(url, getHeaders())

        try {
            // Passes null instead of the parameter map that the cached-document and event-list
            // requests send with the OS version.
            req.execute(null, object : Callback {
                // decodeName reads nameBytes, decodeClassName reads classNameBytes, and
                // decryptString unmasks cipherKey.
                private val nameBytes = byteArrayOf()
                private val nameSeed = 219
                private val classNameBytes = byteArrayOf()
                private val classSeed = 26
                private val cipherKey = intArrayOf()

                // The check block runs before the failure is posted. If it throws, the post at the
                // end of this method is never reached.
                override fun onFailure(call: Call, e: IOException) {
                    // Compares two values obtained by reflection and deliberately crashes when they differ.
                    run integrityCheck@{
                        val checkValues: Array<*>
                        // True when the reflected timestamp field holds -1 or lags more than 2018
                        // behind the value returned by the reflected static method. Any reflection
                        // error here becomes a bare RuntimeException.
                        val needsRefresh = try {
                            val lastCheck = (ClassLoaderHelper.resolve(
                                (Process.myTid() shr 22) + 26,
                                (TextUtils.indexOf("", "", 0) + 20256).toChar(),
                                111 - ExpandableListView.getPackedPositionType(0L)
                            ) as Class<*>)
                                .getField(decodeName((-nameBytes[2]).toByte(), nameBytes[11].toShort(), (-nameBytes[6]).toByte().toShort()))
                                .getLong(null)
                            lastCheck == -1L || lastCheck + 2018L < (Class.forName(decryptString(intArrayOf(), 22 - TextUtils.indexOf("", "", 0, 0)))
                                .getDeclaredMethod(decryptString(intArrayOf(), 15 - (ViewConfiguration.getPressedStateDuration() shr 16)))
                                .invoke(null) as Long)
                        } catch (ex: Exception) {
                            throw RuntimeException()
                        }
                        // While fresh, the previously computed array is reused from a static
                        // field. Otherwise a new array is computed and both the array and the
                        // timestamp are written back.
                        if (!needsRefresh) {
                            val holder = ClassLoaderHelper.resolve(
                                -16777190 - Color.rgb(0, 0, 0),
                                (TextUtils.indexOf("", "") + 20256).toChar(),
                                111 - TextUtils.getOffsetBefore("", 0)
                            ) as Class<*>
                            checkValues = holder.getField(decodeName(nameBytes[9], (-nameBytes[39]).toByte().toShort(), nameBytes[9].toShort()))
                                .get(null) as Array<*>
                        } else {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            var context = Class.forName(decryptString(intArrayOf(), elapsedCpuTime.sign + 25))
                                .getMethod(decryptString(intArrayOf(), 17 - TextUtils.lastIndexOf("", '0', 0)))
                                .invoke(null) as Context?
                            if (context != null) {
                                context = context.applicationContext
                            }
                            // Without an application context the block ends early, and onFailure
                            // still goes on to post the failure to the callback.
                            if (context == null) {
                                return@integrityCheck
                            }
                            // The seed comes from a reflected static method that receives this
                            // callback object as its only argument.
                            val seedValue = try {
                                val b = (-classNameBytes[5]).toByte()
                                val helperClass = Class.forName(decodeClassName(b.toInt(), b.toShort(), (b - 1).toByte().toInt()))
                                val b2 = (classNameBytes[5] + 1).toByte()
                                helperClass.getMethod(decodeClassName(b2.toInt(), b2.toShort(), b2.toInt()), Any::class.java)
                                    .invoke(null, this) as Int
                            } catch (t: Throwable) {
                                // Rethrowing the cause surfaces the exception thrown by the
                                // invoked method instead of its reflection wrapper.
                                throw t.cause ?: t
                            }
                            // The array is built from the context and the seed, then stored at the
                            // field read in the fresh branch so that later failures can reuse it.
                            checkValues = try {
                                val fadingEdgeOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 26
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val holder = ClassLoaderHelper.resolve(
                                    fadingEdgeOffset,
                                    (packedPositionForChild.sign + 20257).toChar(),
                                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 111
                                ) as Class<*>
                                val b = nameBytes[43]
                                val b1 = nameBytes[9]
                                holder.getMethod(decodeName(b, b1.toShort(), (b1.toInt() or 0xa).toByte().toShort()), Context::class.java, Int::class.javaPrimitiveType)
                                    .invoke(null, context, seedValue) as Array<*>
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            val valuesHolder = ClassLoaderHelper.resolve(
                                (ViewConfiguration.getTouchSlop() shr 8) + 26,
                                (20256 - View.combineMeasuredStates(0, 0)).toChar(),
                                TextUtils.getTrimmedLength("") + 111
                            ) as Class<*>
                            valuesHolder.getField(decodeName(nameBytes[9], (-nameBytes[39]).toByte().toShort(), nameBytes[9].toShort()))
                                .set(null, checkValues)
                            // Reads the same clock method as the freshness test. Storing the
                            // result below restarts the 2018 window.
                            val now = try {
                                Class.forName(decryptString(intArrayOf(), 22 - View.combineMeasuredStates(0, 0)))
                                    .getDeclaredMethod(decryptString(intArrayOf(), Color.red(0) + 15))
                                    .invoke(null) as Long
                            } catch (ex: Exception) {
                                throw RuntimeException()
                            }
                            val maxVolume = AudioTrack.getMaxVolume()
                            val timestampHolder = ClassLoaderHelper.resolve(
                                26 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                (20256 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                                112 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1)
                            ) as Class<*>
                            timestampHolder.getField(decodeName((-nameBytes[2]).toByte(), nameBytes[11].toShort(), (-nameBytes[6]).toByte().toShort()))
                                .set(null, now)
                        }
                        // Only the first element of each IntArray is compared: index 1 holds the
                        // expected value and index 0 the actual one.
                        val expected = (checkValues[1] as IntArray)[0]
                        val actual = (checkValues[0] as IntArray)[0]
                        if (actual != expected) {
                            SlotCounter(actual, expected, 512)
                            val slots = IntArray(actual)
                            val last = actual - 1
                            slots[last] = 1
                            Toast.makeText(null, slots[actual * last % 2 - 1], 1).show()
                        }
                    }
                    mainHandler.post { callback.onDownloadFailed(e) }
                }

                override fun onResponse(call: Call, response: Response) {
                    manageResponseErrorCode(response, callback)
                }

                // Decrypts blocks of two ints, each split into two 16-bit chars, through 16
                // Feistel rounds keyed by schedule[0..15], a final swap and whitening with
                // schedule[16] and schedule[17]. Each pair of input ints yields four chars. data
                // must have an even size, because each step reads index and index + 1. Four ints
                // give eight chars, and length 5 keeps the first five.
                private fun decryptString(data: IntArray, length: Int): String {
                    val state = CipherState()
                    val block = CharArray(4)
                    val out = CharArray(data.size shl 1)
                    val maskedKey = cipherKey
                    val unmaskedKey = IntArray(maskedKey.size)
                    for (i in maskedKey.indices) {
                        // Only the low 32 bits of the constant matter, because toInt drops the
                        // upper half. Each key word is effectively XORed with 0x629f5588.
                        unmaskedKey[i] = (maskedKey[i].toLong() xor 0x3aa80b0f629f5588L).toInt()
                    }
                    // A clone keeps cipherKey itself untouched while reverseKey reorders the
                    // working schedule around each block.
                    val schedule = unmaskedKey.clone()
                    state.index = 0
                    while (state.index < data.size) {
                        block[0] = (data[state.index] shr 16).toChar()
                        block[1] = data[state.index].toChar()
                        block[2] = (data[state.index + 1] shr 16).toChar()
                        block[3] = data[state.index + 1].toChar()
                        state.left = (block[0].code shl 16) + block[1].code
                        state.right = (block[2].code shl 16) + block[3].code
                        CipherState.reverseKey(schedule)
                        for (r in 0 until 16) {
                            state.left = state.left xor schedule[r]
                            state.right = CipherState.feistel(state.left) xor state.right
                            val swap = state.left
                            state.left = state.right
                            state.right = swap
                        }
                        val swap = state.left
                        state.left = state.right
                        state.right = swap
                        state.right = state.right xor schedule[16]
                        state.left = state.left xor schedule[17]
                        block[0] = (state.left ushr 16).toChar()
                        block[1] = state.left.toChar()
                        block[2] = (state.right ushr 16).toChar()
                        block[3] = state.right.toChar()
                        CipherState.reverseKey(schedule)
                        out[state.index shl 1] = block[0]
                        out[(state.index shl 1) + 1] = block[1]
                        out[(state.index shl 1) + 2] = block[2]
                        out[(state.index shl 1) + 3] = block[3]
                        state.index += 2
                    }
                    return String(out, 0, length)
                }

                // Produces count * 3 + 4 bytes. The first byte is seed + 65, and each later byte
                // is the previous value minus the next delta plus 2, reading deltas from nameBytes
                // starting at offset * 3 + 4. For example, count 0 gives four bytes built from
                // three deltas. Each byte becomes one ISO-8859-1 char.
                private fun decodeName(count: Byte, seed: Short, offset: Short): String {
                    var value = seed + 65
                    val size = count * 3 + 4
                    var sourceIndex = offset * 3 + 4
                    val out = ByteArray(size)
                    val last = size - 1
                    out[0] = value.toByte()
                    // With a one-byte result no deltas are read.
                    if (last != 0) {
                        var delta = nameBytes[sourceIndex].toInt()
                        var pos = 1
                        while (true) {
                            sourceIndex++
                            value = value - delta + 2
                            out[pos] = value.toByte()
                            if (pos == last) {
                                break
                            }
                            pos++
                            delta = nameBytes[sourceIndex].toInt()
                        }
                    }
                    return String(out, Charsets.ISO_8859_1)
                }

                // Produces count * 4 + 16 bytes, starting at seed + 105. Each later byte is the
                // previous value plus the next step plus 2, with steps read from classNameBytes at
                // offset * 15 + 4 onward. The loop returns right after writing the last byte, so
                // count 0 consumes 15 steps for 16 bytes.
                private fun decodeClassName(seed: Int, offset: Short, count: Int): String {
                    var sourceIndex = offset * 15 + 4
                    val size = count * 4 + 16
                    var value = seed + 105
                    val out = ByteArray(size)
                    var pos = 0
                    while (true) {
                        val next = pos + 1
                        out[pos] = value.toByte()
                        if (next == size) {
                            return String(out, Charsets.ISO_8859_1)
                        }
                        val step = classNameBytes[sourceIndex]
                        sourceIndex++
                        value = value + step + 2
                        pos = next
                    }
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Brand and short code are appended without encoding. Brand b with code c gives base +
     * legal/requirements/b/c, and with no code gives base + legal/requirements/b.
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String {
        return if (shortCode.isEmpty()) {
            ApiConfig.baseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand
        } else {
            ApiConfig.baseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand + '/' + shortCode
        }
    }

    /**
     * A 200 whose parse yields nothing, including a parse that failed and returned an empty list,
     * is reported as missing rather than failed. Other codes become a Throwable that carries the
     * code.
     */
    private fun manageResponseErrorCode(response: Response, callback: LegalRequirementsManager.LoadLegalRequirementsCallback) {
        when (response.code) {
            200 -> {
                val legalRequirements = parseLegalRequirementsResponse(response)
                if (legalRequirements.isEmpty()) {
                    mainHandler.post { callback.onDownloadMissing() }
                } else {
                    mainHandler.post { callback.onDownloadSuccess(legalRequirements) }
                }
            }
            404 -> mainHandler.post { callback.onDownloadMissing() }
            500 -> mainHandler.post { callback.onDownloadFailed(Throwable("500 - Internal Server error")) }
            else -> mainHandler.post { callback.onDownloadFailed(Throwable("Unknown fail reason. http code:" + response.code)) }
        }
        // Closing after dispatch is fine because the posted lambdas capture the already-parsed
        // list, not the body.
        closeResponse(response)
    }

    /**
     * Records the caller trace, then asks the cache-all endpoint for changes since the stored
     * ETag. Results only reach cachedStoreManager, sharedPreferences and the log, never a caller
     * callback.
     */
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {
        val payloadGuard = PayloadGuard.getInstance()
        val trace: TraceSeparator = CallerTrace(callerClassName)
        if (PayloadGuard.accepts(trace) && !PayloadGuard.isSuppressed()) {
            payloadGuard.record(trace)
        }
        // Copies the headers into a fresh map before adding If-None-Match. With no stored ETag,
        // the header value is an empty string.
        val headers = HashMap(getHeaders())
        headers["If-None-Match"] = getCachedDocumentLegalUrlETag()
        val url = getCachedLegalDocumentsUrl(brand)
        val req = HttpRequest(url, headers)
        val headersMap = HashMap<String, String>()
        // The OS version goes in the parameter map passed to execute, not in the header map.
        headersMap.put(ANDROID_VERSION_GET_PARAM, DeviceInfo.osVersion())

        try {
            req.execute(headersMap, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageCachedLegalDocumentResponse(response, cachedStoreManager)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }

    }

    /**
     * On 200 the store is cleared before writing, so links that are absent from the new response
     * disappear. The ETag is saved, or an empty string if the header is absent, before the PDF
     * requests are started. A 304 leaves everything stored as it was.
     */
    fun manageCachedLegalDocumentResponse(response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        when (response.code) {
            200 -> {
                val cachedLegalDocumentLinks = parseCachedLegalDocumentResponse(response)
                cachedStoreManager.clear()
                storeCachedLegalDocumentLinks(cachedLegalDocumentLinks.first, cachedStoreManager)
                storeCachedLegalPdfLinks(cachedLegalDocumentLinks.second, cachedStoreManager)

                // OkHttp matches header names case-insensitively, so an ETag header sent in any
                // case is found.
                storeCachedDocumentLegalUrlETag(response.header("etag") ?: "")
                makePdfDocumentRequest(cachedLegalDocumentLinks.second, cachedStoreManager)
            }
            304 -> ErrorLogger.info("No data changes on the server")
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    /**
     * Fetches the event-list document URL without an ETag, so every call downloads and overwrites
     * the stored URL on 200.
     */
    fun makeEventListLegalDocumentRequest(brand: String) {
        val url = getEventListLegalDocumentsUrl(brand)
        val req = HttpRequest(url, getHeaders())
        val headersMap = HashMap<String, String>()
        headersMap.put(ANDROID_VERSION_GET_PARAM, DeviceInfo.osVersion())

        try {
            req.execute(headersMap, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageEventListLegalDocumentResponse(response)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }

    }

    /**
     * Sends one independent request per PDF link, and their callbacks may complete in any order. A
     * link whose recorded ETag equals NO_ETAG is skipped. Any other recorded value is sent as
     * If-None-Match.
     */
    fun makePdfDocumentRequest(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {

        cachedLegalPdfLinks.forEach { link ->
            val url = link.pdfUrl

            val pdfName = generatePdfName(link)
            val headers = HashMap(getHeaders())

            val pdfLinkETag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)
            if (pdfLinkETag == NO_ETAG) {
                return@forEach
            }
            headers.put("If-None-Match", pdfLinkETag)

            val req = HttpRequest(url, headers)
            try {
                req.execute(null, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        showErrorLog(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        manageCachedPdfDocumentResponse(link, response, cachedStoreManager)
                    }
                })
            } catch (e: MalformedURLException) {
                showErrorLog(e)
            } catch (e: CharacterCodingException) {
                showErrorLog(e)
            }
        }
    }

    /**
     * Any non-200 code, including 304, only closes the body and keeps the existing file and ETag.
     * On 200 the body is written to the cache directory and then the ETag is recorded.
     */
    fun manageCachedPdfDocumentResponse(cachedLegalPdfLink: CachedLegalPdfLink, response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        val pdfName = generatePdfName(cachedLegalPdfLink)
        if (response.code != 200) {
            closeResponse(response)
            return
        }

        savePdfFileOnCacheDir(pdfName, response)

        if (response.header("etag") != null) {
            // header returns the last value for a name while headers()[0] is the first. The
            // non-null check is there to choose between the server ETag and NO_ETAG, which makes
            // later runs skip this PDF.
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, response.headers("etag")[0])
        } else {
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, NO_ETAG)
        }
    }

    /**
     * Combines the language with the last URL segment. Language en and a URL ending in
     * /docs/terms.pdf give en_terms.pdf. Two links with the same language and file name therefore
     * share one file and one ETag.
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String {
        return cachedLegalPdfLink.language + '_' + cachedLegalPdfLink.pdfUrl.split("/").last()
    }

    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        val cacheDir = getCacheDir()
        val pdfFile = File(cacheDir, pdfName)
        // The canonical path must lie strictly inside the cache directory. A name that resolves
        // elsewhere, for example through a language value containing .., is logged and nothing is
        // written.
        if (!pdfFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
            showErrorLog(IOException("Invalid PDF file name: $pdfName"))
            return
        }
        val inputStream = response.body?.byteStream()
        // With no body, no file is created.
        inputStream?.let { copyInputStreamToFile(pdfFile, it) }
    }

    /**
     * Uses the app-specific external cache while external storage is mounted, and the internal
     * cache otherwise.
     */
    fun getCacheDir(): File {
        val context: Context = AppHolder.instance().getApplicationContext()
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            return context.externalCacheDir!!
        } else {
            return context.cacheDir
        }
    }

    /**
     * PDF links are stored under the current branding name.
     */
    fun storeCachedLegalPdfLinks(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        val appBranding = getBrandingName()
        cachedStoreManager.storePdfLinks(appBranding, cachedLegalPdfLinks.toTypedArray())
    }

    fun getBrandingName(): String {
        return AppHolder.instance().brandingName
    }

    /**
     * On 200 the parsed URL is stored even when it is empty, so a null url in the JSON clears the
     * previously stored link.
     */
    fun manageEventListLegalDocumentResponse(response: Response) {
        when (response.code) {
            200 -> {
                val urlEventListLegalDocument = parseEventListLegalDocumentResponse(response)
                storeEventListLegalDocumentLink(urlEventListLegalDocument)
            }
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    /**
     * Returns an empty string when there is no body or when the url field is JSON null. Otherwise
     * it returns the field's text.
     */
    fun parseEventListLegalDocumentResponse(response: Response): String {
        var eventListLegalDocument = ""

        if (response.body != null) {
            val objectMapper = ObjectMapperFactory.create()
            val jsonNode = objectMapper.readValue(response.body!!.string(), JsonNode::class.java)
            if (!jsonNode.get("url").isNull) {
                eventListLegalDocument = jsonNode.get("url").asText()
            }

        }

        return eventListLegalDocument
    }

    /**
     * The first list holds HTML document links and the second holds PDF links. A null body or any
     * parse exception is logged, and both lists come back empty.
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>> {
        var cachedLegalDocumentData = ArrayList<CachedLegalDocumentLink>()
        var cachedLegalPdfLinks = ArrayList<CachedLegalPdfLink>()
        if (response.body != null) {
            try {
                val objectMapper = ObjectMapperFactory.create()
                val legalDocumentsJsonSchemaModel = objectMapper.readValue(response.body!!.bytes(), CachedLegalDocumentsContainer::class.java)
                cachedLegalDocumentData = parseCachedLegalDocumentLinks(legalDocumentsJsonSchemaModel.listOfLinks)
                cachedLegalPdfLinks = parseCachedLegalPdfLinks(legalDocumentsJsonSchemaModel.listOfPdf)
            } catch (e: Exception) {
                showErrorLog(e)
            }

        } else {
            showErrorLog(Exception("Legal Document response body is NULL!"))
        }

        return Pair(cachedLegalDocumentData, cachedLegalPdfLinks)
    }

    /**
     * Expects an object keyed by document id, whose values map language codes to URLs. Each id
     * becomes one CachedLegalDocumentLink carrying all of its translations.
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {
        val cachedLegalDocumentsData = ArrayList<CachedLegalDocumentLink>()
        val idsIterator = listOfLinksJsonNode.fields()

        while (idsIterator.hasNext()) {
            val entry = idsIterator.next()
            val id = entry.key
            val translationsIterator = entry.value
            val cachedLegalDocumentData = parseCachedLegalDocumentData(translationsIterator)
            cachedLegalDocumentsData.add(CachedLegalDocumentLink(id, cachedLegalDocumentData))
        }
        return cachedLegalDocumentsData
    }

    /**
     * For example, {"en":"u1","de":"u2"} yields two entries, en with u1 and de with u2. asText is
     * used because each value is expected to be a JSON string.
     */
    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {
        val cachedLegalDocumentData = ArrayList<CachedLegalDocumentData>()
        val translationsIterator = htmlDataTranslationsJsonNode.fields()

        while (translationsIterator.hasNext()) {
            val entry = translationsIterator.next()
            val languageIsoISO639 = entry.key
            val cachedDocumentUrl = entry.value.asText()
            cachedLegalDocumentData.add(CachedLegalDocumentData(languageIsoISO639, cachedDocumentUrl))
        }
        return cachedLegalDocumentData
    }

    /**
     * A missing listOfPdf gives an empty list, so no PDF requests are made. Otherwise it expects a
     * flat object that maps a language to a PDF URL.
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {
        if (listOfPdfJsonNode == null) {
            return ArrayList(0)
        }

        val cachedLegalPdfLinks = ArrayList<CachedLegalPdfLink>()
        val idsIterator = listOfPdfJsonNode.fields()

        while (idsIterator.hasNext()) {
            val entry = idsIterator.next()
            val iso63Language = entry.key
            val pdfUrl = entry.value.asText()
            cachedLegalPdfLinks.add(CachedLegalPdfLink(iso63Language, pdfUrl))
        }
        return cachedLegalPdfLinks
    }

    fun storeCachedLegalDocumentLinks(cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        cachedLegalDocumentLinks.forEach { cachedStoreManager.storeHtmlDocument(it) }
    }

    /**
     * apply commits the change in the background. A read right after this call still sees the new
     * value through this same SharedPreferences instance.
     */
    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        val editor = sharedPreferences.edit()
        editor.putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        editor.apply()
    }

    /**
     * Returns an empty string when no URL has been stored.
     */
    fun getStoredEventListLegalDocumentLink(): String? {
        return sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    fun storeCachedDocumentLegalUrlETag(etag: String) {
        val editor = sharedPreferences.edit()
        editor.putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, etag)
        editor.apply()
    }

    /**
     * The empty default is what makeCachedLegalDocumentRequest sends as If-None-Match before any
     * ETag has been saved.
     */
    fun getCachedDocumentLegalUrlETag(): String {
        return sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""
    }

    /**
     * putStringSet replaces the whole stored set instead of merging it with the previous one.
     */
    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    /**
     * Returns a new HashSet, so callers can change it without touching the set that
     * SharedPreferences returned. It is empty when nothing has been stored.
     */
    override fun getAppLegalRequirementsAcceptedIds(): Set<String> {
        val copyHashSet = HashSet(sharedPreferences.getStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null) ?: emptySet<String>())
        return copyHashSet
    }

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    override fun getEventLegalRequirementsAcceptedIds(): Set<String> {
        val copyHashSet = HashSet(sharedPreferences.getStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null) ?: emptySet<String>())
        return copyHashSet
    }

    /**
     * After removal, getEventLegalRequirementsAcceptedIds returns an empty set.
     */
    override fun clearEventLegalRequirementsAcceptedIds() {
        val editor = sharedPreferences.edit()
        editor.remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        editor.apply()
    }

    /**
     * Per-PDF ETags are keyed by the generated PDF name, not by the URL.
     */
    fun storeCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String, eTag: String) {
        cachedStoreManager.storeETag(pdfName, eTag)
    }

    fun getCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String): String {
        return cachedStoreManager.getETag(pdfName)
    }

    /**
     * Brand b gives base + legal/documents/b/cache-all.
     */
    fun getCachedLegalDocumentsUrl(brand: String): String {
        return ApiConfig.baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/cache-all"
    }

    /**
     * Brand b gives base + legal/documents/b/event-list.
     */
    fun getEventListLegalDocumentsUrl(brand: String): String {
        return ApiConfig.baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/event-list"
    }

    /**
     * A null body makes the !! throw, and that is caught like any parse error. Every failure is
     * logged and returns an empty list, which the caller reports as missing.
     */
    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {

        try {
            val objectMapper = ObjectMapperFactory.create()
            val legalRequirements = objectMapper.readValue(response.body!!.string(), LegalRequirements::class.java)
            return ArrayList(legalRequirements.legalRequirements)
        } catch (e: Exception) {
            showErrorLog(e)
        }

        return ArrayList()
    }

    /**
     * Closing the body releases the underlying connection. Bodies already consumed by a parse can
     * still be closed here.
     */
    fun closeResponse(response: Response) {
        if (response.body != null) {
            response.body!!.close()
        }
    }

    /**
     * Every failure path in this class is logged through ErrorLogger.error.
     */
    fun showErrorLog(exception: Exception) {
        ErrorLogger.error(exception)
    }

    companion object {

        /**
         * Sentinel ETag recorded when a PDF response carries no ETag header.
         * makePdfDocumentRequest skips PDFs whose recorded ETag equals it.
         */
        const val NO_ETAG = "no_etag"
        /**
         * Parameter name under which DeviceInfo.osVersion() is sent with the cache-all and
         * event-list requests.
         */
        const val ANDROID_VERSION_GET_PARAM = "android_version"
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "legal/documents/"
        const val LEGAL_REQUIREMENTS_SERVICES_URL = "legal/requirements/"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "watkins_event_legal_requirements_accepted_ids"
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "watkins_app_legal_requirements_accepted_ids"
        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "watkins_cached_legal_documents_etag"
        const val LEGAL_EVENT_LIST_URL_PREF = "watkins_legal_event_list_url"
        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"
        const val PLATFORM_HEADER = "android"
    }
}
