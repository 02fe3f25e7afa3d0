/*
 * Binds a row that shows a sequence of images in a ViewFlipper, loaded from the row document's
 * data source. On each bind a coroutine picks a source: inline data for enum sources, or else a
 * POST or GET request whose URL comes from reflectively resolved classes, falling back to the
 * response cache when the request fails. The first item of the result supplies raw image URLs and
 * optional tap actions; the images template turns those into final URLs, and buildEntries pairs
 * them by index into the ordered entries map. One ImageView per entry is then added to the
 * flipper, and a tap broadcasts one intent per navigation event spec. LockedFile is a separate
 * helper that takes an exclusive lock on a file in the app's files directory.
 */
package o

import android.content.Context
import android.content.Intent
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.DataSource
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@Deprecated("")
class ImageRowInflater : BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>() {
    /**
     * Refers to the item view of the most recent bind.
     */
    private var viewFlipper: ViewFlipper? = null
    /**
     * Keyed by raw image URL: insertion order sets the order of images in the flipper, and a
     * repeated raw URL keeps only its last entry.
     */
    private val entries = linkedMapOf<String, ImageEntry>()

    override fun bindRow(
        holder: BaseRowInflater.RowHolder,
        rowInfo: BaseRowInfo
    ) {
        super.bindRow(holder, rowInfo)

        // The item view must be a ViewFlipper, or this cast throws ClassCastException before any
        // loading starts.
        viewFlipper = holder.itemView as ViewFlipper

        // Loading runs on the app-wide scope, so bindRow returns at once and the views are filled
        // in later; a rebind starts another coroutine without cancelling this one.
        AppScope.scope.launch {
            val doc = navDoc!!
            // Without a source loader the row is left as it is.
            val sourceLoader = doc.sourceLoader ?: return@launch

            val dataSource =
                if (DataSource.Type.Enum == sourceLoader.dataSource.sourceType)
                    // Enum sources hold their data inline, so it is converted locally and no
                    // request is made.
                    SourceConvertFlow(sourceLoader, SourceMapListTypeRef())
                        .asFlow()
                        .flowOn(sourceLoader.dispatcher)
                else {
                    // The repository's event is set late; without it nothing can be requested
                    val event = try {
                        sourceLoader.repository.event
                    } catch (e: UninitializedPropertyAccessException) {
                        null
                    }

                    // With no event, the empty flow makes firstOrNull return null, and no views
                    // are touched.
                    if (event == null) {
                        emptyFlow<Any?>()
                    } else {
                        val headers = sourceLoader.getRenderedHeaders()

                        val method: String
                        val url: String
                        val renderedParams: Map<String, Any?>?
                        when (sourceLoader.dataSource.sourceType) {
                            DataSource.Type.JavaScript -> {
                                val uri = event.nodeUrl
                                val eid = event.eid
                                val jsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                                // The URL is built by a class that is looked up at runtime and called reflectively
                                url = try {
                                    (ClassResolver.resolve(
                                        View.combineMeasuredStates(0, 0) + 32,
                                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                        TextUtils.lastIndexOf("", '0', 0) + 1
                                    ) as Class<*>)
                                        .getMethod(
                                            "RemoteActionCompatParcelizer",
                                            String::class.java,
                                            String::class.java,
                                            String::class.java
                                        )
                                        .invoke(null, uri, eid, jsPath) as String
                                } catch (e: Throwable) {
                                    // Reflective calls wrap failures in an invocation exception,
                                    // so its cause is rethrown; this happens while the flow is
                                    // still being chosen, outside the later catch, so it fails the
                                    // coroutine.
                                    throw e.cause ?: e
                                }
                                renderedParams = sourceLoader.getRenderedParams()
                                method = "POST"
                            }
                            DataSource.Type.URL -> {
                                // A missing method becomes an empty string and reaches the error
                                // branch below; for example "get" becomes "GET".
                                method = (sourceLoader.dataSource.method ?: "").uppercase()
                                val uri = event.nodeUrl
                                val eid = event.eid
                                val baseUrl = try {
                                    val index = 32 - TextUtils.indexOf("", "", 0, 0)
                                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    (ClassResolver.resolve(
                                        index,
                                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                        KeyEvent.keyCodeFromString("")
                                    ) as Class<*>)
                                        .getMethod("read", String::class.java, String::class.java)
                                        .invoke(null, uri, eid) as String?
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                url = baseUrl + sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)
                                // URL sources have no rendered params, so a POST from here is
                                // built from an empty map.
                                renderedParams = null
                            }
                            else -> {
                                throw  IllegalStateException("Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}")
                            }
                        }

                        when (method) {
                            "POST" -> {
                                val params = sourceLoader.repository.buildParams(
                                    renderedParams ?: mapOf()
                                )
                                val listener = PostMapListTypeRef() as TypeReference<Any?>
                                // The request skips the cache; on any failure the catch emits
                                // instead the cached copy kept for the same URL and parameters.
                                PostJsonFlow(
                                    sourceLoader.repository,
                                    url,
                                    params,
                                    headers,
                                    false,
                                    listener,
                                )
                                    .asFlow()
                                    .catch {
                                        emitAll(
                                            DistinctCacheFlow(
                                                sourceLoader.repository,
                                                url,
                                                params
                                            ).asFlow()
                                        )
                                    }
                            }
                            "GET" -> {
                                val listener = GetMapListTypeRef() as TypeReference<Any?>
                                GetJsonFlow(
                                    sourceLoader.repository,
                                    url,
                                    headers,
                                    false,
                                    listener
                                )
                                    .asFlow()
                                    .catch {
                                        // The GET fallback reads the cache entry for the URL
                                        // alone, with a parameter hash of 0.
                                        emitAll(DistinctStringFlow(sourceLoader.repository, url).asFlow())
                                    }
                                    .flowOn(sourceLoader.repository.dispatcher)
                            }
                            else -> {
                                throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
                            }
                        }
                    }
                }

            // Errors are reported and end the flow without a value, so firstOrNull returns null
            // and the row keeps its previous views.
            dataSource
                .catch {
                    ErrorReporter.report(it)
                }
                .firstOrNull()
                ?.let { result ->
                    val list = result as List<*>

                    // Only the first item is used; an empty list throws IndexOutOfBoundsException,
                    // and an item that is not a map throws ClassCastException.
                    val json = list[0] as Map<String, Any?>

                    val templates = navDoc!!.mustacheTemplates
                    val images = json["images"] as? List<String>
                    // The raw URLs go into the render values so that the images template can refer
                    // to them.
                    rowInfo.renderValues["images"] = images

                    // The rendered text must be a JSON array of strings, and its order matters
                    // because buildEntries pairs it by index with the raw list.
                    val processed =
                        TemplateRenderer.render(
                            templates["images"] as String?,
                            rowInfo.renderValues
                        )
                    val jsonMapper: ObjectMapper = ObjectMapperFactory.getMapper()

                    val imageList =
                        jsonMapper.readValue<List<String>>(
                            processed,
                            StringListTypeRef()
                        )

                    // Each bind shows its own images only: what an earlier bind left is dropped.
                    entries.clear()
                    buildEntries(
                        images,
                        imageList,
                        json
                    )

                    val rowDoc = navDoc as RowNavDoc
                    // A height that is not positive, such as a rowHeight that converts to 0
                    // pixels, makes the image fill the parent's height.
                    val height = Dimensions.toPixels(rowDoc.rowHeight).toInt().let {
                        if (it <= 0) ViewGroup.LayoutParams.MATCH_PARENT else it
                    }

                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height
                    )

                    val flipper = holder.itemView as ViewFlipper
                    // Views from an earlier bind are removed first so that images do not pile up.
                    flipper.removeAllViews()
                    // Entries are visited in insertion order, which follows the order of the raw
                    // URL list.
                    entries.keys.forEach { key ->
                        val entry = entries[key]!!
                        entry.imageUrl?.let { imageUrl ->
                            val imageView = ImageView(
                                holder.itemView.context
                            )

                            imageView.layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )

                            bindImage(imageUrl, imageView, rowInfo, "")

                            // The params passed here replace the ones set just above, so each
                            // image is full width at the row height.
                            flipper.addView(imageView, params)

                            entry.onTap?.let {
                                // The tag carries the entry key; the handler keeps the entry of
                                // its own bind.
                                imageView.tag = key

                                // Each tap sends one broadcast per navigation event spec, with
                                // that spec's target rendered against the tapped entry's on-tap
                                // values.
                                imageView.setOnClickListener {
                                    val tappedEntry = entry
                                    val values = RenderValues(
                                        tappedEntry.onTap ?: return@setOnClickListener
                                    )

                                    // navDoc is read when the tap happens, not when the row is
                                    // bound.
                                    navDoc!!.navEventSpecs.forEach { event ->
                                        val target = TemplateRenderer.render(event.target, values)

                                        val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                        intent.putExtra("target", target)
                                        BroadcastDispatcher.getInstance(
                                            AppContextHolder.instance.context() as Context
                                        ).send(intent)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Pairs the raw URLs, the rendered URLs and the on_tap list by index. For raw [a, b, c],
     * rendered [x, y] and on_tap [t1], a gets x and t1, b gets y and no tap, and c is left out
     * because it has no rendered URL. If either URL list is null, nothing is added.
     */
    private fun buildEntries(
        imageUrls: List<String>?,
        parsedImageUrls: List<String>?,
        json: Map<String, Any?>
    ) {
        imageUrls ?: return
        parsedImageUrls ?: return
        // on_tap must be a list or absent; any other non-null value throws on this cast.
        val onTapSet = json["on_tap"] as List<Map<String, Any?>>?

        for (i in 0 until imageUrls.size) {
            val entry = ImageEntry()

            if (i < parsedImageUrls.size) {
                entry.imageUrl = parsedImageUrls[i]
            }

            if (onTapSet != null && i < onTapSet.size) {
                entry.onTap = onTapSet[i]
            }

            if (entry.imageUrl != null) {
                entries[imageUrls[i]] = entry
            }
        }
    }

    /**
     * One image slot: its final URL and the optional map used to render its tap targets.
     */
    inner class ImageEntry {
        var imageUrl: String? = null
        var onTap: Map<String, Any?>? = null
    }

    /**
     * Holds an open file channel and the exclusive lock taken on it; instances are made only
     * through acquire.
     */
    class LockedFile private constructor(
        var channel: FileChannel?,
        var lock: FileLock?
    ) {
        companion object {
            /**
             * Opens a file in the app's files directory for reading and writing, creating it if
             * needed, and blocks until it holds an exclusive lock on the whole file. Returns null
             * if the file cannot be opened or locked, and closes the channel when locking fails.
             */
            fun acquire(
                context: Context,
                file: String
            ): LockedFile? {
                var lock: FileLock? = null
                val channel = try {
                    val temp = File(context.filesDir, file)
                    RandomAccessFile(temp, "rw").channel
                } catch (e: IOException) {
                    return null
                } catch (e: Error) {
                    return null
                } catch (e: OverlappingFileLockException) {
                    return null
                }

                try {
                    // lock() waits while another process holds the lock; an overlapping lock
                    // already held in this process throws instead.
                    lock = channel.lock()
                    return LockedFile(channel, lock)
                } catch (e: IOException) {
                } catch (e: Error) {
                } catch (e: OverlappingFileLockException) { }

                try {
                    lock?.release()
                } catch (e: IOException) { }

                // Closing the channel frees the file handle when no lock was obtained.
                try {
                    channel.close()
                } catch (e: IOException) {

                }

                return null
            }
        }
    }
}
