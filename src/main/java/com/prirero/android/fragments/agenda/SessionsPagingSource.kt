/*
 * Supplies agenda rows to the Paging library one page at a time. Each page key is a map that is
 * sent to the server as the "page" request parameter. load picks the key, or firstPage when there
 * is none, and buildRequest renders the data source's URL, headers and params with the shared
 * renderValues. It then sends the request through the repository on its dispatcher and converts
 * the "response" list of the reply into BaseAgendaRowInfo rows. Paging runs forward only and ends
 * when the last row carries no nextPage, and every failure is logged and returned as
 * LoadResult.Error.
 */
package com.prirero.android.fragments.agenda

import android.util.TypedValue
import android.view.ViewConfiguration

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import java.util.HashMap

import kotlinx.coroutines.withContext

import shared.ClassLocator
import shared.ErrorLogger
import shared.EventRepository
import shared.Factories
import shared.TemplateRenderer

class SessionsPagingSource(private val agendaProvider: AgendaProvider,
                           private val firstPage: Map<String, Any?>,
                           private val repository: EventRepository = Factories.defaultRepository(),
                           private val renderValues: RenderValues = RenderValues()
) :
        PagingSource<Map<String, Any?>, BaseAgendaRowInfo>() {

    override suspend fun load(params: LoadParams<Map<String, Any?>>
    ): LoadResult<Map<String, Any?>, BaseAgendaRowInfo> {

        return try {
            // A null key means an initial load or a refresh, since getRefreshKey returns null, so
            // both start from firstPage.
            val page = params.key ?: firstPage

            val list = buildRequest(page)

            // An empty list, which also covers an uninitialized event, is reported as an error
            // rather than as a final empty page.
            if (list.isEmpty())
                throw IllegalStateException("Empty list.")

            LoadResult.Page(
                    data = list,
                    prevKey = null, // Only paging forward.
                    nextKey = list.lastOrNull()?.nextPage
            )
        } catch (e: Exception) {
            // The original exception is only logged, so the Paging caller always sees the same
            // generic message.
            ErrorLogger.log(e)
            LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }
    }

    private suspend fun buildRequest(page: Map<String, Any?>) : List<BaseAgendaRowInfo> {
        // Without an initialized event there is no tenant or event id to build the URL from, so an
        // empty list is returned and load turns it into an error.
        if (!repository.isEventInitialized()) {
            return emptyList()
        }
        val event = repository.event

        // This throws if the provider has no nav doc yet, and load's catch turns that into a
        // LoadResult.Error.
        val agendaNavDoc = agendaProvider.agendaNavDoc!!
        val agendaDataSource = agendaNavDoc.dataSource

        val tenant = event.nodeUrl
        val eventId = event.eid
        // jsPath is a template, so it is rendered with renderValues before it becomes part of the
        // URL.
        val agendaSource = getRenderedString(agendaDataSource.jsPath)

        // The URL is built by a static method of a class resolved at runtime.
        val renderedUrl = try {
            val keyRepeatShift = 32 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val jumpTapChar = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val fractionSign = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
            (ClassLocator.locate(keyRepeatShift, jumpTapChar, fractionSign) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                    .invoke(null, tenant, eventId, agendaSource) as String
        } catch (e: Throwable) {
            // Reflection wraps anything the invoked method throws in another exception, so the
            // cause is rethrown to let load log the real error.
            throw e.cause ?: e
        }
        val renderedHeaders = getRenderedHeaders(agendaDataSource)

        // The params are copied so that the page, search and filter entries do not change the nav
        // doc's own map across loads.
        val agendaParams = HashMap(agendaNavDoc.dataSource.params)
        agendaParams["page"] = page

        val searchText = agendaProvider.searchText
        if (searchText != null) {
            agendaParams["search"] = searchText
        }

        val filters = agendaProvider.filters
        if (filters != null) {
            agendaParams["filters"] = filters
        }

        // Rendering runs after page, search and filters are added, so renderMap receives those
        // values as well.
        val renderedParams = getRenderedParams(agendaParams)
        val finalizedParams = repository.finalizeParams(renderedParams)

        // The request runs on the repository's dispatcher, and this call suspends until the result
        // comes back.
        val result = withContext(repository.dispatcher) {
            repository.sendRequest(renderedUrl, finalizedParams, renderedHeaders)
        }

        return when (result) {
            is NetworkResult.Success -> {
                val objectMapper = ObjectMapperFactory.create()
                @Suppress("UNCHECKED_CAST")
                val values = result.data as Map<String, Any?>
                // The reply must be a map with a non-null "response" entry; if it is missing, the
                // resulting exception is caught by load.
                objectMapper.convertValue(values["response"]!!, object : TypeReference<List<BaseAgendaRowInfo>>() {})
            }

            is NetworkResult.Error -> throw result.exception

            else -> throw IllegalStateException("Impossible to parse query")
        }
    }

    private fun getRenderedString(value: String): String {
        return TemplateRenderer.render(value, renderValues)
    }

    /**
     * A null sourceHeaders gives an empty map. Both keys and values are rendered, and if two keys
     * render to the same string, the later one replaces the earlier.
     */
    fun getRenderedHeaders(dataSource: DataSource): Map<String, String> {
        val headers = HashMap<String, String>()
        for ((key, value) in dataSource.sourceHeaders ?: mapOf()) {
            val renderedKey = getRenderedString(key)
            val renderedValue = getRenderedString(value)
            headers[renderedKey] = renderedValue
        }
        return headers
    }

    fun getRenderedParams(params: Map<String, Any?>): Map<String, Any?> {
        return TemplateRenderer.renderMap(params, renderValues)
    }

    /**
     * Returning null makes a refresh load the first page again.
     */
    override fun getRefreshKey(state: PagingState<Map<String, Any?>, BaseAgendaRowInfo>): Map<String, Any?>? {
        return null
    }
}
