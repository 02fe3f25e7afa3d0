/*
 * Turns a DataSource into a Flow of typed data. Enum sources are converted straight from their
 * params. URL and JavaScript sources become a GET or POST request through the repository, with
 * templates in the URL, headers and params first rendered against renderValues. load builds the
 * flow, and reload launches load in scope and collects it, discarding the items and errors.
 */
package com.prirero.android.models.ds

import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.view.Gravity
import android.view.ViewConfiguration
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import shared.ClassLookup
import shared.Defaults
import shared.Repository
import shared.TemplateRenderer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SourceLoader(
  val dataSource: DataSource,
  val docId: String? = null,
  val renderValues: RenderValues = RenderValues(),
  val scope: CoroutineScope = Defaults.scopes.getAppScope(),
  val repository: Repository = Defaults.repository(),
  val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

  /**
   * Being inline with a reified T keeps the element type available for jacksonTypeRef and for the
   * repository's typed flow calls.
   */
  inline fun <reified T : Any> load(
    cache: Boolean = true
  ): Flow<T> {
    // Enum sources need no network, so they are handled before the readiness check; the conversion
    // of params to T runs on the dispatcher only when the flow is collected.
    if (DataSource.Type.Enum == dataSource.sourceType) {
      val typeRef = jacksonTypeRef<T>()
      return flow {
        emit(jacksonObjectMapper().convertValue(dataSource.params, typeRef))
      }.flowOn(dispatcher)
    }
    // When the repository is not ready, callers get a flow that completes without emitting.
    if (!repository.isReady()) {
      return emptyFlow()
    }

    val event = repository.event
    val headers = getRenderedHeaders()
    val method: String
    val url: String
    val params: Map<String, Any>?

    when (dataSource.sourceType) {
      DataSource.Type.URL -> {
        // A missing method becomes an empty string, which later falls into the unknown-method
        // error.
        method = dataSource.method?.uppercase() ?: ""
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // Node API URL for the event, resolved reflectively
        val baseUrl = try {
          (ClassLookup.find(
            31 - ImageFormat.getBitsPerPixel(0),
            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
            1 - Process.getElapsedCpuTime().compareTo(0L)
          ) as Class<*>)
            .getMethod("read", String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid) as String?
        } catch (e: Throwable) {
          // Reflective invoke wraps the target's exception, so the cause is rethrown to surface
          // the original error.
          throw e.cause ?: e
        }
        url = baseUrl + getRenderedString(dataSource.sourceUrl)
        // URL sources carry no params, so a POST of this type sends an empty map.
        params = null
      }
      DataSource.Type.JavaScript -> {
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val jsPath = getRenderedString(dataSource.jsPath)
        // Script URL on the event's node API, resolved reflectively
        url = try {
          (ClassLookup.find(
            Process.getGidForName("") + 33,
            Gravity.getAbsoluteGravity(0, 0).toChar(),
            PointF.length(0.0f, 0.0f).compareTo(0.0f)
          ) as Class<*>)
            .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid, jsPath) as String
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // JavaScript sources always POST their rendered params, whatever dataSource.method says.
        params = getRenderedParams()
        method = "POST"
      }
      else -> {
        throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
      }
    }

    // The match is case-sensitive, but URL methods were uppercased above, so "get" resolves to the
    // GET branch.
    return when (method) {
      "GET" -> repository.getDataFlow<T>(url, headers, cache)
      "POST" -> {
        val finalParams = params ?: emptyMap<String, Any>()
        repository.postDataFlow<T>(url, finalParams, headers, cache)
      }
      else -> {
        throw IllegalStateException("Unknown method type for: $docId")
      }
    }
  }

  fun getRenderedString(value: String?): String {
    return TemplateRenderer.execute(value, renderValues)
  }

  fun getRenderedHeaders(): Map<String, String> {
    val map = HashMap<String, String>()
    // Keys and values are both rendered; if two keys render to the same text, the later entry
    // overwrites the earlier one.
    for ((key, value) in dataSource.sourceHeaders ?: emptyMap<String, String>()) {
      map[TemplateRenderer.execute(key, renderValues)] = TemplateRenderer.execute(value, renderValues)
    }
    return map
  }

  fun getRenderedParams(): Map<String, Any> {
    // Null params are rendered as an empty map.
    return TemplateRenderer.renderMap(dataSource.params ?: emptyMap<String, Any>(), renderValues)
  }

  fun reload(cache: Boolean = true) {
    // Errors thrown while building the flow and errors raised during collection are both
    // swallowed, and emitted items are dropped.
    scope.launch {
      val flow = try {
        load<Any>(cache)
      } catch (e: Throwable) {
        // errors are ignored on reload
        return@launch
      }
      flow
        .catch {
          // errors are ignored on reload
        }
        .collect()
    }
  }

  companion object {
    /**
     * These annotations let Java call SourceLoader.forDataSource(ds) or pass a docId, with every
     * other constructor argument left at its default.
     */
    @JvmStatic
    @JvmOverloads
    fun forDataSource(dataSource: DataSource, docId: String? = null): SourceLoader = SourceLoader(dataSource, docId)
  }
}
