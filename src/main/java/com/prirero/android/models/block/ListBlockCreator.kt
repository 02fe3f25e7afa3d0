/*
 * Fills a list block's row container with nested blocks built from row descriptions taken from the
 * block's data source. setupBlockView sets the right button text, then starts a coroutine in the
 * application scope that builds a flow for the source type. An Enum source is converted straight
 * from its JSON. A JavaScript or URL source is requested through the repository with POST or GET,
 * and on failure falls back to a cached response in the event database. The first emitted list is
 * trimmed to rowsNumber, turned into nested block creators, and their views replace the
 * container's children, while setupActions and themeBlockView configure the right button.
 */
package com.prirero.android.models.block

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

import app.ActionProcessor
import common.ApiClient
import app.AppScopes
import app.ClassLookup

class ListBlockCreator : ContainerBlockCreator<ListContent, ListBlockCreator.ListBlockViewHolder>() {
    /**
     * Narrows the base block data to ListBlockData; the cast throws if the base returns another
     * type, and both property getters at the end depend on it.
     */
    override fun getBlockData(): ListBlockData {
        return super.getBlockData() as ListBlockData
    }

    /**
     * Loads the row blocks from the block's data source and displays them
     */
    override fun setupBlockView(): ListBlockCreator {
        // The base setup runs first so that viewHolder and blockContent exist before they are cast
        // below.
        super.setupBlockView()

        val blockViewHolder = viewHolder as ListBlockViewHolder
        val blockContent = blockContent as ListContent

        blockViewHolder.rightButtonView.text = optionalRender(blockContent.rightButtonText)

        // Loading is asynchronous: this method returns at once and the rows appear only when the
        // coroutine reaches its end.
        AppScopes.applicationScope.launch {
            // Without a source loader nothing is loaded and the container keeps whatever children
            // it already has.
            val sourceLoader = this@ListBlockCreator.rowBlocksSourceLoader ?: return@launch

            // Each branch yields a cold flow; no conversion or request happens until firstOrNull
            // collects it after the when.
            val rowBlocks: Flow<List<ListRowBlockInfo>?> = when (sourceLoader.dataSource.sourceType) {
                /**
                 * Get row blocks from Json directly
                 */
                DataSource.Type.Enum -> {
                    // The anonymous TypeReference keeps the generic element type, so Jackson
                    // builds ListRowBlockInfo objects instead of plain maps.
                    val rowBlocksInfoType = object : TypeReference<List<ListRowBlockInfo>>() {}

                    flow {
                        emit(
                            ObjectMapperFactory.mapper().convertValue(
                                sourceLoader.dataSource.source,
                                rowBlocksInfoType
                            )
                        )
                    }.flowOn(sourceLoader.dispatcher)
                }

                /**
                 * API or JS Path - requested with GET or POST
                 */
                else -> {
                    // without a session nothing is requested
                    if (!sourceLoader.repository.hasEvent()) {
                        // An empty flow makes firstOrNull return null, so no rows are built and
                        // the container is left untouched.
                        emptyFlow()
                    } else {
                        val appEvent = sourceLoader.repository.event
                        val renderedHeaders = sourceLoader.getRenderedHeaders()

                        // Each branch of the next when assigns these three values exactly once;
                        // the else branch throws, so they are definitely assigned afterwards.
                        val method: String
                        val fullUrl: String
                        val params: Map<String, Any>?

                        when (sourceLoader.dataSource.sourceType) {
                            // A JavaScript source is always sent as POST, with the rendered params
                            // as its body and a URL built from the node URL, eid and rendered
                            // jsPath.
                            DataSource.Type.JavaScript -> {
                                val nodeUrl = appEvent.nodeUrl
                                val eid = appEvent.eid
                                val jsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                                // the script URL is built by a class that is looked up at runtime
                                fullUrl = try {
                                    (ClassLookup.find(
                                        32 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                        View.MeasureSpec.getSize(0).toChar(),
                                        SystemClock.uptimeMillis().compareTo(0L) - 1
                                    ) as Class<*>)
                                        .getMethod(
                                            "RemoteActionCompatParcelizer",
                                            String::class.java,
                                            String::class.java,
                                            String::class.java
                                        )
                                        .invoke(null, nodeUrl, eid, jsPath) as String
                                } catch (e: Throwable) {
                                    // Reflection wraps an exception thrown by the invoked method
                                    // in an InvocationTargetException; rethrowing its cause
                                    // surfaces the original exception, which then ends the
                                    // coroutine.
                                    throw e.cause ?: e
                                }
                                params = sourceLoader.getRenderedParams()
                                method = "POST"
                            }

                            DataSource.Type.URL -> {
                                // A missing method becomes an empty string, which matches neither
                                // GET nor POST below and so throws; lowercase input is accepted,
                                // for example "get" becomes "GET".
                                method = (sourceLoader.dataSource.method ?: "").uppercase()

                                val nodeUrl = appEvent.nodeUrl
                                val eid = appEvent.eid
                                // the API base URL is built by a class that is looked up at runtime
                                val apiUrl = try {
                                    (ClassLookup.find(
                                        31 - TextUtils.indexOf("", '0', 0, 0),
                                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                        -1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
                                    ) as Class<*>)
                                        .getMethod("read", String::class.java, String::class.java)
                                        .invoke(null, nodeUrl, eid) as String?
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }

                                // The rendered sourceUrl is appended to the base URL returned by
                                // the reflective call.
                                fullUrl = apiUrl + sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)
                                // URL sources carry no params, so a POST of this kind finalizes an
                                // empty map as its body.
                                params = null
                            }

                            else -> throw IllegalStateException("Unknown ds type for: " + sourceLoader.docId.toString() + " - " + sourceLoader.dataSource.sourceType.toString())
                        }

                        when (method) {
                            "GET" -> {
                                val repository = sourceLoader.repository
                                val rowBlocksType = object : TypeReference<List<ListRowBlockInfo>>() {}

                                // The request skips the repository cache, and the response text is
                                // parsed into the row list.
                                flow<List<ListRowBlockInfo>?> {
                                    val response: String = repository.request(
                                        "GET",
                                        fullUrl,
                                        headers = renderedHeaders,
                                        cache = false
                                    )
                                    emit(ApiClient.mapper().readValue(response, rowBlocksType))
                                }.catch {
                                    // on failure the cached response is used
                                    val eventKey = if (repository.hasEvent()) repository.event.appEIDPID else ""
                                    // On any error from the request or the parsing, the cached row
                                    // for this URL is read, with body hash 0 for GET and the event
                                    // key, or an empty key when there is no event; only the first
                                    // non-null cached JSON is parsed, and null is emitted if none
                                    // arrives.
                                    val cachedType = object : TypeReference<List<ListRowBlockInfo>>() {}
                                    emit(
                                        repository.database.eventDao()
                                            .observe(fullUrl, 0, eventKey)
                                            .distinctUntilChanged()
                                            .mapNotNull { it?.responseJson }
                                            .map { ApiClient.mapper().readValue(it, cachedType) }
                                            .flowOn(repository.dispatcher)
                                            .firstOrNull()
                                    )
                                }.flowOn(repository.dispatcher)
                            }

                            "POST" -> {
                                val repository = sourceLoader.repository
                                // Params are finalized once, outside the flow, so the body that is
                                // sent is the same one hashed as the cache key in the catch block.
                                val bodyWithRequiredParams = repository.finalizeParams(params.orEmpty())
                                val rowBlocksType = object : TypeReference<List<ListRowBlockInfo>>() {}

                                flow<List<ListRowBlockInfo>?> {
                                    val response: String = repository.request(
                                        "POST",
                                        fullUrl,
                                        bodyWithRequiredParams,
                                        renderedHeaders,
                                        false
                                    )
                                    emit(ApiClient.mapper().readValue(response, rowBlocksType))
                                }.catch {
                                    // on failure the cached response is used
                                    val bodyHash = bodyWithRequiredParams.hashCode()
                                    val eventKey = if (repository.hasEvent()) repository.event.appEIDPID else ""
                                    val cachedType = object : TypeReference<List<ListRowBlockInfo>>() {}
                                    emit(
                                        repository.database.eventDao()
                                            .observe(fullUrl, bodyHash, eventKey)
                                            .distinctUntilChanged()
                                            .mapNotNull { it?.responseJson }
                                            .map { ApiClient.mapper().readValue(it, cachedType) }
                                            .flowOn(repository.dispatcher)
                                            .firstOrNull()
                                    )
                                }
                            }

                            else -> {
                                // An unknown method throws inside the coroutine, so nothing is
                                // displayed for this block.
                                throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
                            }
                        }
                    }
                }
            }

            /**
             * Build nested blocks out of row blocks and display them
             */
            rowBlocks?.firstOrNull()?.let { rowBlocks ->
                // this is a single-row-block list
                if (isSingleHeightBlock()) rowsNumber = 1

                // Limits the rows to rowsNumber; with the default 3 and five rows, subList(0, 3)
                // keeps the first three, while two rows are kept as they are. After a
                // single-height check, rowsNumber stays 1 for this creator.
                val rowBlocksResult = when {
                    rowBlocks.size > rowsNumber -> rowBlocks.subList(0, rowsNumber)
                    else -> rowBlocks
                }

                // The nested creators are built with rowBlocksContainer as their parent view
                // group.
                val blockCreators = buildNestedBlockCreators(
                    rowBlocksResult,
                    (viewHolder as ListBlockViewHolder).rowBlocksContainer
                )

                val blockViewHolder = viewHolder as ListBlockViewHolder
                // Old children are removed before adding, so running setup again replaces the rows
                // instead of appending duplicates.
                blockViewHolder.rowBlocksContainer.removeAllViews()

                blockCreators.forEach { blockCreator ->
                    var blockView = blockCreator.viewHolder.blockView

                    if (isSingleHeightBlock()) {
                        // In a single-height list each row view fills the whole container in both
                        // directions.
                        blockView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    }

                    val blockHolder = viewHolder as ListBlockViewHolder
                    blockHolder.rowBlocksContainer.addView(blockView)
                }
            }
        }

        // Returns this for chaining while the row loading may still be running.
        return this
    }

    /**
     * The right button is shown and clickable only when it has actions
     */
    override fun setupActions(): BlockCreator<*, *, *> {
        // A null or empty action list hides the button but keeps its layout space, because
        // INVISIBLE still takes room.
        if (!rightButtonActions.isNullOrEmpty()) {
            (viewHolder as ListBlockViewHolder).rightButtonView.setOnClickListener {
                // Every click hands the whole action list to the processor.
                ActionProcessor.process(rightButtonActions)
            }

            (viewHolder as ListBlockViewHolder).rightButtonView.isClickable = true
            (viewHolder as ListBlockViewHolder).rightButtonView.visibility = View.VISIBLE
        } else {
            (viewHolder as ListBlockViewHolder).rightButtonView.isClickable = false
            (viewHolder as ListBlockViewHolder).rightButtonView.visibility = View.INVISIBLE
        }

        // The base actions are set up after the right button has been configured.
        return super.setupActions()
    }

    /**
     * Styles the right button with the "button" theme and the block directives, then makes the
     * block view itself non-clickable.
     */
    override fun themeBlockView(): ListBlockCreator {
        super.themeBlockView()

        Themer.themeView(
            "button",
            (viewHolder as ListBlockViewHolder).rightButtonView,
            blockDirectives
        )

        (viewHolder as ListBlockViewHolder).blockView.isClickable = false
        return this
    }

    /**
     * Maximum number of rows shown, 3 by default; setupBlockView lowers it to 1 for single-height
     * lists.
     */
    var rowsNumber = 3

    /**
     * Compares the container's current pixel height exactly against the default row height
     * dimension; before layout the height is 0, so the check is false unless that dimension is
     * also 0.
     */
    override fun isSingleHeightBlock(): Boolean {
        return (viewHolder as ListBlockViewHolder).blockListContainer
            .height.toFloat() == (viewHolder as ListBlockViewHolder)
            .blockListContainer.context.resources.getDimension(R.dimen.list_row_block_default_height)
    }

    /**
     * Looks up three child views by id once, at construction; a missing or mistyped view makes its
     * cast throw, so construction fails.
     */
    class ListBlockViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val blockListContainer: RelativeLayout = blockView
            .findViewById<View>(R.id.block_list_container) as RelativeLayout
        val rightButtonView: Button = blockView
            .findViewById<View>(R.id.block_right_button) as Button
        val rowBlocksContainer: ViewGroup = blockView
            .findViewById<View>(R.id.list_row_blocks_container) as ViewGroup
    }

    /**
     * Read from the block data on every access rather than stored, so it reflects the current
     * block data.
     */
    val rowBlocksSourceLoader: SourceLoader?
        get() = getBlockData().sourceLoader

    /**
     * Also read on every access; setupActions treats null and an empty list the same way.
     */
    val rightButtonActions: List<String>?
        get() = getBlockData().rightButtonActions
}
