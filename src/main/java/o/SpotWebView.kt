/*
 * A WebView that sends page traffic through the app's own HTTP layer. After each page finishes,
 * injected scripts wrap XMLHttpRequest so every send reports its url, method, headers and body to
 * JsInterceptor, which stores them in pendingRequests keyed by the resolved url.
 * shouldInterceptRequest later removes that entry, cleans and rewrites the url, and blocks on a
 * ResourceResponseTask for the response. ViewClient also routes mailto links, and ChromeClient
 * runs file chooser requests through the hosting activity's storage permission flow. The three
 * lifecycle scripts run after each page finishes.
 */
package o

import common.MainApplication as AppContextHolder
import common.ServiceLocator as AppServices
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ExpandableListView
import android.widget.Toast

import com.prirero.android.PrireRoActivity
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * The private constructor takes the RequestConfig that DeferredRequestTask uses for every
 * intercepted call, and the public one passes the app's default config. Clients and settings are
 * applied in init.
 */
class SpotWebView private constructor(context: Context, internal val config: RequestConfig) : WebView(context) {

    /**
     * Set to true in onPageFinished and back to false in clearView.
     */
    var pageLoaded: Boolean = false

    /**
     * runPendingScripts runs these in the order willAppearJs, onLoadJs, didAppearJs after each
     * page finish and skips any that are null.
     */
    var onLoadJs: String? = null
    var willAppearJs: String? = null
    var didAppearJs: String? = null

    var progressListener: ProgressListener? = null

    var onUrlRequestedListener: UrlListener? = null

    var active = false

    constructor(context: Context) : this(context, AppServices.defaultRequestConfig()) {}

    init {
        configureSettings()
    }

    /**
     * Installs this view's own ViewClient and ChromeClient, which the request interception and
     * file chooser flows depend on.
     */
    private fun configureSettings() {
        val settings = settings
        webChromeClient = ChromeClient()
        webViewClient = ViewClient()
        overScrollMode = View.OVER_SCROLL_NEVER
        // LOAD_NO_CACHE makes every load skip the WebView's HTTP cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // JavaScript is needed for the XHR hooks, the interceptor bridge and the lifecycle
        // scripts.
        settings.javaScriptEnabled = true
        settings.textZoom = 100
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true

        isFocusable = true
        isFocusableInTouchMode = true
        isHapticFeedbackEnabled = true
        isClickable = true

        // Remote debugging of web contents is on only when this boolean preference is set; it
        // defaults to false.
        val useRemoteLogging = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(decodeString(charArrayOf(), (android.os.Process.getThreadPriority(0) + 20 shr 6) + 1013).intern(), false)
        WebView.setWebContentsDebuggingEnabled(useRemoteLogging)

        // Down and up touches request focus so the page can take keyboard input. Every path
        // returns false, so the WebView still handles the touch itself.
        setOnTouchListener { view, event ->

            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {

                    if (view.hasFocus()) {
                        return@setOnTouchListener false
                    }

                    try {
                        view.requestFocus()
                    } catch (e: Exception) {
                        Logger.logError(e, "Failed to request focus from webview")
                    }

                }
                else -> return@setOnTouchListener false
            }

            false
        }
    }

    /**
     * No callback is passed, so the script's result is discarded.
     */
    fun evaluateScript(js: String) {
        evaluateJavascript(js, null)
    }

    fun runPendingScripts() {
        willAppearJs?.let { evaluateScript(it) }
        onLoadJs?.let { evaluateScript(it) }
        didAppearJs?.let { evaluateScript(it) }
    }

    /**
     * The bridge is added before loadUrl because a JavaScript interface is visible only to pages
     * loaded after it is added. The hooked XMLHttpRequest.send calls window.interceptor, so it
     * needs that bridge.
     */
    fun loadPage(url: String, additionalHeaders: Map<String, String>?) {

        applyBasicAuth(url)

        addJavascriptInterface(JsInterceptor(), "interceptor")

        additionalHeaders?.let {
            loadUrl(url, it)
        } ?: loadUrl(url)
    }

    private fun applyBasicAuth(url: String?) {
        try {
            val parsedUrl = URL(url)
            val userInfo = parsedUrl.userInfo
            val auth = userInfo.split(":".toRegex()).toTypedArray()

            var port = ""

            // http gives ":80", https ":443", and any other protocol no port.
            if (parsedUrl.protocol == "http") {
                port = ":80"
            } else if (parsedUrl.protocol == "https") {
                port = ":443"
            }

            val host = parsedUrl.host + port

            this.setHttpAuthUsernamePassword(host, "server", auth[0], auth[1])

        } catch (exception: Exception) {
            Logger.warn("Unable to apply auth params")
        }
    }

    // Wraps XMLHttpRequest so that each request's url, method, headers and body
    // are reported to the "interceptor" interface before it is sent
    private fun injectXhrHooks() {
        // Each wrapper is installed only while its saved original is missing, so running these
        // again on the same page does not wrap twice. open appends a marker fragment and a random
        // number to make each request url unique as a pendingRequests key; shouldInterceptRequest
        // removes everything from '#' on.
        loadUrl("javascript:if(!XMLHttpRequest.prototype.reallyOpen) {XMLHttpRequest.prototype.reallyOpen=XMLHttpRequest.prototype.open;XMLHttpRequest.prototype.open=function(method,url,async,user,password){this._url = url + '#acmeappfix' + Math.random(); this._headers={}; this._method = method; this.reallyOpen(method,this._url,async,user,password);}}")
        loadUrl("javascript:if(!XMLHttpRequest.prototype.reallySetRequestHeader) {XMLHttpRequest.prototype.reallySetRequestHeader=XMLHttpRequest.prototype.setRequestHeader;XMLHttpRequest.prototype.setRequestHeader=function(key, value){this._headers[key]=value; this.reallySetRequestHeader(key, value);}}")
        // location.href is sent as the base for resolving relative urls, and the headers are sent
        // as a JSON string.
        loadUrl("javascript:if(!XMLHttpRequest.prototype.reallySend) {XMLHttpRequest.prototype.reallySend=XMLHttpRequest.prototype.send;XMLHttpRequest.prototype.send=function(body){window.interceptor.interceptSend(location.href, this._url, this._method, JSON.stringify(this._headers), body);this.reallySend(body);}}")
    }

    /**
     * Loads about:blank, resets the scroll offset and clears pageLoaded.
     */
    override fun clearView() {
        super.loadUrl("about:blank")
        pageLoaded = false
        scrollX = 0
        scrollY = 0
    }

    /**
     * Copies a throwable's message, class name and filtered stack trace into public fields. The
     * cause chain is followed recursively, so each cause becomes a nested ErrorInfo until a cause
     * is null.
     */
    class ErrorInfo private constructor() {
        @JvmField
        var message: String? = null
        @JvmField
        var className: String? = null
        @JvmField
        var stackTrace: Array<StackTraceElement>? = null
        @JvmField
        var cause: ErrorInfo? = null

        constructor(e: Throwable, filter: StackTraceFilter) : this() {
            message = e.localizedMessage
            className = e.javaClass.name
            stackTrace = filter.filter(e.stackTrace)
            val errorCause = e.cause
            cause = if (errorCause != null) ErrorInfo(errorCause, filter) else null
        }
    }

    /**
     * Data captured from one hooked XHR send, stored under its resolved url. body may be null.
     */
    inner class PendingRequest(val url: String, val headers: Map<String, String>, val body: String?)

    inner class ViewClient : WebViewClient() {

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The error is neither accepted nor cancelled here
        }

        /**
         * Hooks are injected on every page finish because each new document starts with the
         * original XMLHttpRequest. pageLoaded is set before the lifecycle scripts run.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            injectXhrHooks()

            pageLoaded = true

            runPendingScripts()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            val webUrl = uri.toString()
            // mailto links become an ACTION_SEND email intent, and returning true stops the
            // WebView loading them. A parse or start failure returns false, so the WebView handles
            // the url itself.
            if (webUrl.startsWith("mailto:")) {
                try {
                    val mailTo = MailTo.parse(webUrl)
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                    i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                    i.putExtra(Intent.EXTRA_CC, mailTo.cc)
                    i.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                    this@SpotWebView.context.startActivity(i)
                    return true
                } catch (e: Exception) {
                    Logger.warn(e, "Unable to parse mailto url! :: $webUrl")
                    return false
                }

            } else if (webUrl.startsWith("")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                this@SpotWebView.context.startActivity(intent)
                return true
            } else if (webUrl.startsWith("acmeapp")) {
                val listener = (view as SpotWebView).onUrlRequestedListener
                listener?.onUrlLoad(webUrl)
                return true
            } else {
                try {
                    val listener = (view as SpotWebView).onUrlRequestedListener
                    // The load is cancelled only when a listener exists and refuses the uri.
                    return listener != null && !listener.shouldLoad(uri)
                } catch (e: Exception) {
                    Logger.logError(e, "Unable to execute listener!")
                    return false
                }

            }
        }

        /**
         * Runs off the UI thread and blocks it in runBlocking until the network call finishes. A
         * listener that refuses the uri, or any failure, gives null, and the WebView then loads
         * the request itself.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {

            val uri = request.url
            val url = uri.toString()

            val listener: UrlListener? = (view as SpotWebView).onUrlRequestedListener

            if (listener != null && !listener.shouldLoad(uri)) {
                return null
            }

            var mimeType: String? = null
            var actualUrl = url

            try {

                // The entry is removed before any processing, so each captured XHR is used at most
                // once, even if the call then fails. The key includes the random fragment,
                // matching what JsInterceptor stored.
                val pendingRequest: PendingRequest? = pendingRequests.remove(url)
                actualUrl = if (url.contains("#")) {
                    // The XHR hook appends a random fragment to every request url; drop it
                    url.split("#".toRegex()).toTypedArray()[0]
                } else {
                    url
                }

                actualUrl = if (actualUrl.substring(actualUrl.length - 1) == "?") {
                    actualUrl.substring(0, actualUrl.length - 1)
                } else {
                    actualUrl
                }

                // Fixes related to couch and db node
                val decodedUrl = URLDecoder.decode(actualUrl, "UTF-8")
                // dbnode paths are rewritten first, then any extra '?' becomes '&'. Decoding runs
                // first, so an encoded %3F also counts as '?'. suffixedUrl is the url requested;
                // decodedUrl is used only in error logs.
                val suffixedUrl = fixQuery(rewriteDbNodeUrl(decodedUrl))

                // The mime type comes from the rewritten url's extension and stays null when the
                // extension is empty or unknown.
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(suffixedUrl)
                if (fileExtension != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                }
                return runBlocking {
                    ResourceResponseTask(mimeType, decodedUrl, suffixedUrl, request, this@SpotWebView, pendingRequest, this@ViewClient).run()
                }
            } catch (e: Exception) {
                Logger.logError(e, "Unable to process url: $actualUrl")
                return null
            }

        }

        /**
         * Urls with the custom prefix go to the listener and skip the default handler.
         */
        override fun onLoadResource(view: WebView, url: String) {
            if (url.startsWith("acmeapp")) {
                val listener = (view as SpotWebView).onUrlRequestedListener
                listener?.onUrlLoad(url)
                return
            }
            super.onLoadResource(view, url)
        }

        /**
         * Uploads the first file uri held by the hosting activity as a multipart field named photo
         * with type image/jpeg, running the call synchronously on the calling thread. A missing
         * activity or uri throws, and shouldInterceptRequest's catch logs it and returns null.
         */
        @Throws(Exception::class)
        fun uploadPhoto(url: String): NetworkResult<*> {

            val activity = ActivityFinder.find(this@SpotWebView)
            val uri = activity?.fileUris?.get(0)

            val filePath = FileNameResolver.getFilePath(AppContextHolder.context(), uri!!)

            val file = File(filePath)
            val multipartBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("photo", file.name, file.asRequestBody("image/jpeg".toMediaType()))
                    .build()


            val request = Request.Builder()
                    .url(url)
                    .post(multipartBody).build()

            val response = AppServices.httpClient().newCall(request).execute()
            // Only a successful response's body is wrapped; any other status becomes an Error
            // carrying the HTTP code.
            return if (response.isSuccessful) {
                NetworkResult.Success<ResponseBody>(response.body!!)
            } else {
                NetworkResult.Error(IOException("Error while trying to upload the profile image"), response.code)
            }
        }
    }

    inner class ChromeClient : WebChromeClient() {

        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
            // Always confirms the js prompts
            result.confirm()
            // Returning true tells the WebView the prompt is handled, so it shows no dialog of its
            // own.
            return true
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Logger.logFormat("[console message]: %s", consoleMessage.message())
            return true
        }

        /**
         * Returning true claims the callback; the permission flow then launches the chooser or
         * answers null. If no activity is found, the callback is not called here.
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            val activity = ActivityFinder.find(this@SpotWebView)

            activity?.askStoragePermission(FileChooserCallback(this@SpotWebView, activity, filePathCallback, fileChooserParams))

            return true
        }
    }

    inner class JsInterceptor {

        /**
         * Called from page JavaScript on a background thread while shouldInterceptRequest reads
         * the map on another thread, so pendingRequests is a concurrent map.
         */
        @JavascriptInterface
        fun interceptSend(baseUrl: String, url: String, method: String, headers: String, body: String?) {
            try {
                val requestUrl = URI(baseUrl).resolve(URI(url)).toString()

                val pendingRequest = PendingRequest(requestUrl, ObjectMapperFactory.mapper().readValue(headers, HeadersTypeReference()), body)

                // A later send to the same resolved url replaces the earlier entry.
                pendingRequests.put(pendingRequest.url, pendingRequest)
            } catch (e: Exception) {
                Logger.warn(e, "Impossible to parse url")
            }

        }
    }


    interface ProgressListener

    interface UrlListener {

        fun shouldLoad(url: Uri): Boolean

        fun onUrlLoad(url: String)
    }

    /**
     * JsInterceptor adds entries here and shouldInterceptRequest removes them; an entry whose url
     * is never requested stays in the map.
     */
    val pendingRequests: MutableMap<String, PendingRequest> = ConcurrentHashMap()

    companion object {
        // A chooser callback still waiting is answered with null first so its page is not left
        // waiting. The new callback is then stored on the activity, which handles the chooser's
        // result.
        @JvmStatic
        fun launchFileChooser(activity: PrireRoActivity, callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?) {

            if (activity.fileCallback != null) {
                activity.fileCallback!!.onReceiveValue(null)
                activity.fileCallback = null
                activity.fileUris = null
            }
            try {
                activity.fileCallback = callback
                activity.startActivityForResult(params!!.createIntent(), 1004)
            } catch (e: ActivityNotFoundException) {
                // No app can handle the file chooser intent
                activity.fileCallback = null
                activity.fileUris = null
                callback?.onReceiveValue(null)
                Toast.makeText(activity, "Cannot open file chooser", Toast.LENGTH_LONG).show()
            }

        }

        @JvmStatic
        fun requestStoragePermission(activity: PrireRoActivity) {
            showPermissionDialog(activity)
        }

        // The Settings button's action is handled by PermissionClickListener for this activity.
        private fun showPermissionDialog(activity: PrireRoActivity) {
            val builder = DialogBuilder(activity)
            builder.setTitle("Grant permissions")
            builder.setPositiveButton("Settings", PermissionClickListener(activity))
            builder.setNegativeButton("Cancel", null)
            builder.setMessage("You have to grant Storage permissions in order to pick a picture")
            builder.create().show()
        }

        @JvmStatic
        fun openStorageSettings(activity: PrireRoActivity) {
            openAppSettings(activity)
        }

        private fun openAppSettings(activity: PrireRoActivity) {
            AppSettingsOpener.open(activity)
        }

        /*
        * Replaces every '?' after the first one with '&', e.g.
        * www.example.com?p1=v1?p2=v2 becomes www.example.com?p1=v1&p2=v2
        */
        private fun fixQuery(url: String): String {
            // A url with one '?' or none is returned unchanged.
            return if (url.count { it.toString() == "?" } > 1) {
                val queryStartIndex = url.indexOfFirst { it.toString() == "?" }
                val url1 = url.substring(0, queryStartIndex + 1)
                val urlParams = url.substring(queryStartIndex + 1, url.length)

                url1 + urlParams.replace("?", "&")
            } else {
                url
            }
        }

        /*
        * Checks whether the url targets a dbnode instance and, if so, rewrites the
        * dbnode specific path to the matching /webapp/ path. Patterns are tried in order;
        * the url is returned unchanged when none matches.
        */
        private fun rewriteDbNodeUrl(url: String): String {

            // Any url without dbnode-ev skips the pattern checks.
            if (!url.contains("dbnode-ev")) {
                return url
            }

            try {
                // When find returns null, the !! throws, and that is how control moves on to the
                // next pattern, which needs fewer segments. Only the span from /dbnode-ev- to the
                // end is replaced. The groups are greedy, so extra segments go into the earliest
                // group. For example, _design/d/a/b/c fails this pattern and matches the next one,
                // giving attachment=a/b/c&id=_design/d.
                val designRegex6 = "/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)/(.*)/(.*)$"
                return Regex(designRegex6).replace(url, """${(Regex(designRegex6).find(url)!!.destructured).match.groupValues[1]}/webapp/doc?attachment=${(Regex(designRegex6).find(url)!!.destructured).match.groupValues[3]}/${(Regex(designRegex6).find(url)!!.destructured).match.groupValues[4]}/${(Regex(designRegex6).find(url)!!.destructured).match.groupValues[5]}/${(Regex(designRegex6).find(url)!!.destructured).match.groupValues[6]}&id=_design/${(Regex(designRegex6).find(url)!!.destructured).match.groupValues[2]}""")
            } catch (exception: Exception) {
                // Falls through to the next pattern
            }

            try {
                val designRegex5 = "/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)/(.*)$"
                return Regex(designRegex5).replace(url, """${(Regex(designRegex5).find(url)!!.destructured).match.groupValues[1]}/webapp/doc?attachment=${(Regex(designRegex5).find(url)!!.destructured).match.groupValues[3]}/${(Regex(designRegex5).find(url)!!.destructured).match.groupValues[4]}/${(Regex(designRegex5).find(url)!!.destructured).match.groupValues[5]}&id=_design/${(Regex(designRegex5).find(url)!!.destructured).match.groupValues[2]}""")
            } catch (exception: Exception) {
                // Falls through to the next pattern
            }

            try {
                val designRegex4 = "/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)$"
                return Regex(designRegex4).replace(url, """${(Regex(designRegex4).find(url)!!.destructured).match.groupValues[1]}/webapp/doc?attachment=${(Regex(designRegex4).find(url)!!.destructured).match.groupValues[3]}/${(Regex(designRegex4).find(url)!!.destructured).match.groupValues[4]}&id=_design/${(Regex(designRegex4).find(url)!!.destructured).match.groupValues[2]}""")
            } catch (exception: Exception) {
                // Falls through to the next pattern
            }

            try {
                // For example, /dbnode-ev-ID/_all_docs?keys=x gives
                // ID/webapp/bootstrap-resources-fstg??keys=x, and fixQuery later turns that into
                // ...fstg?&keys=x.
                val allDocsRegex = "/dbnode-ev-([0-9a-z]{32})/_all_docs(.*)$"
                return Regex(allDocsRegex).replace(url, """${(Regex(allDocsRegex).find(url)!!.destructured).match.groupValues[1]}/webapp/bootstrap-resources-fstg?${(Regex(allDocsRegex).find(url)!!.destructured).match.groupValues[2]}""")
            } catch (exception: Exception) {
                // Falls through to the next pattern
            }

            try {
                // Matches any url with at least two segments after the id.
                val resourcesRegex = "/dbnode-ev-([0-9a-z]{32})/(.*)/(.*)$"
                return Regex(resourcesRegex).replace(url, """${(Regex(resourcesRegex).find(url)!!.destructured).match.groupValues[1]}/webapp/doc?attachment=${(Regex(resourcesRegex).find(url)!!.destructured).match.groupValues[3]}${(Regex(resourcesRegex).find(url)!!.destructured).match.groupValues[2]}""")
            } catch (exception: Exception) {
                // No pattern matched
            }

            // Reached only when the url contains dbnode-ev but none of the five patterns matches.
            return url
        }

        // Writes one byte per step. Each byte is the running value, and the next value is found by
        // subtracting the table entry at the running index. The three seeds set the output length
        // and the two starting points.
        private fun decodeMethodName(valueSeed: Short, tableSeed: Int, sizeSeed: Byte): String {
            var tableIndex = 4 - tableSeed * 4
            var value = 100 - valueSeed * 3
            val size = 1 - sizeSeed * 4
            val table = decodeTable
            val out = ByteArray(size)
            var outIndex = -1
            val last = size - 1
            while (true) {
                outIndex++
                out[outIndex] = value.toByte()
                if (outIndex == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(out, Charsets.ISO_8859_1)
                }
                val next = table[tableIndex]
                tableIndex++
                value += -next
            }
        }

        // Produces one Long per input char by calling a method found by reflection on a class from
        // ClassLookup, passing the char code and a shared DecodeState. Each value is XORed with
        // decodeKey combined with a fixed mask. The loops end only when state.index reaches the
        // input length, and this method does not change it after setting it.
        @JvmStatic
        private fun decodeString(chars: CharArray, seed: Int): String {
            val state = DecodeState()
            state.seed = seed
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val ch = chars[state.index]
                val value: Long = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = ch.code
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val classId = 14 - java.lang.Long.signum(packedPosition)
                    val marker = Color.red(0).toChar()
                    val elapsed = SystemClock.elapsedRealtime()
                    val cipherClass = ClassLookup.lookup(classId, marker, 559 - java.lang.Long.signum(elapsed)) as Class<*>
                    cipherClass.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            .invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflection wraps errors thrown by the invoked method, so the cause is
                    // rethrown to surface the underlying error.
                    throw e.cause ?: e
                }
                values[index] = value xor (decodeKey xor 0xabccff1641407522uL.toLong())
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ClassLookup.lookup(KeyEvent.getModifierMetaStateMask().toByte() + 17,
                            (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                            923 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val outChars = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // Keeps the low 16 bits of each value as the output char.
                outChars[state.index] = values[state.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ClassLookup.lookup(TextUtils.indexOf("", '0', 0, 0) + 17,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            TextUtils.indexOf("", "") + 923) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(outChars)
        }

        @JvmStatic
        internal fun initDecodeKey() {
            decodeKey = -2137053000440100814L
        }

        @JvmField
        val decodeTable: ByteArray = byteArrayOf()

        @JvmField
        val decodeSeed: Int = 61

        private var decodeKey: Long = 0L

        // Companion members initialize in textual order, and this block sits after decodeKey's 0L
        // initializer. Moving it above that initializer would let 0L overwrite the key that
        // initDecodeKey sets.
        init {
            initDecodeKey()
        }
    }


}
