/*
 * Loads the document for the current note navigation entry and installs it in the presenter. The
 * data source type picks one of three paths: an enum source converted in place, a JavaScript
 * source posted to a URL built through reflection, or a URL source requested with its configured
 * method. If a network request fails, the code falls back to the copy cached in the note database,
 * found by URL, a body hash and the parent spot id. Only the first document produced is used, and
 * setNavDoc then refresh follow.
 */
package o

import android.graphics.ImageFormat
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.DataSource
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun NoteNavPresenter.loadNoteDocument() {
    // Fails if navDoc is null; a doc without a source loader leaves the presenter untouched.
    val sourceLoader = (navDoc!! as NoteNavDoc).sourceLoader ?: return

    val flow: Flow<NoteDocument?> = when {
        // Enum sources hold the document inline, so it is converted on the loader's dispatcher
        // without any request.
        DataSource.Type.Enum == sourceLoader.dataSource.sourceType -> {
            val typeRef = SourceNoteDocumentTypeRef()
            flow {
                emit(ObjectMapperFactory.mapper().convertValue(sourceLoader.dataSource.source, typeRef))
            }.flowOn(sourceLoader.dispatcher)
        }
        // Without a repository event there are no ids to build a URL, and the empty flow makes
        // firstOrNull return null, so nothing changes.
        sourceLoader.repository.event == null -> emptyFlow()

        else -> {
            // The event is read a second time here, and the throw covers it being null on that
            // second read.
            val event = sourceLoader.repository.event ?: throw UninitializedPropertyAccessException()
            val headers = sourceLoader.getRenderedHeaders()
            // Each branch yields the method, the full URL and optional params. JavaScript sources
            // are always posted with rendered params, while URL sources carry no params.
            val (method, url, mapParams) = when (sourceLoader.dataSource.sourceType) {

                DataSource.Type.JavaScript -> {
                    val nodeUrl = event.nodeUrl
                    val eid = event.eid
                    val jsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                    // The url builder class is looked up at runtime and called through reflection
                    val jsUrl = try {
                        (ClassLookup.find(
                            (ViewConfiguration.getEdgeSlop() shr 16) + 32,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 1
                        ) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, jsPath) as String
                    } catch (e: Throwable) {
                        // Reflection wraps the called method's exception in an
                        // InvocationTargetException, and rethrowing its cause surfaces the real
                        // error.
                        throw e.cause ?: e
                    }
                    Triple(
                        "POST",
                        jsUrl,
                        sourceLoader.getRenderedParams()
                    )
                }

                DataSource.Type.URL -> {
                    val method = sourceLoader.dataSource.method
                    // A missing method becomes an empty string, which no branch below accepts, so
                    // it ends in the unknown method exception; "get" becomes "GET".
                    val upperMethod = (method ?: "").uppercase()
                    val nodeUrl = event.nodeUrl
                    val eid = event.eid
                    // The url builder class is looked up at runtime and called through reflection
                    val baseUrl = try {
                        (ClassLookup.find(
                            ExpandableListView.getPackedPositionGroup(0L) + 32,
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            ExpandableListView.getPackedPositionType(0L)
                        ) as Class<*>)
                            .getMethod("read", String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid) as String?
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    Triple(
                        upperMethod,
                        baseUrl + sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl),
                        null
                    )
                }

                else -> throw IllegalStateException("Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}")
            }

            when (method) {
                "GET" -> {

                    val repository = sourceLoader.repository
                    val ref = GetNoteDocumentTypeRef()
                    // Asks the server directly with the cache turned off and converts the response
                    // into a NoteDocument.
                    flow<NoteDocument?> {
                        emit(
                            DataSourceRepository.mapper.convertValue(
                                repository.request(
                                    "GET",
                                    url,
                                    headers = headers,
                                    cache = false
                                ),
                                ref
                            )
                        )

                    }.catch {
                        // Any request or conversion failure falls back to the cached row for this
                        // URL. GET rows use hash 0, and a missing event gives an empty parent spot
                        // id.
                        val parentSpotId = if(repository.event != null){
                            (repository.event ?: throw UninitializedPropertyAccessException()).appEIDPID
                        } else ""
                        val decodeRef = GetDecodeTypeRef()
                        // Null rows and rows without JSON are skipped, so firstOrNull yields the
                        // first decoded cached document, or null if the source completes without
                        // one.
                        emit(
                            GetDecodingFlow(
                                GetStringExtractingFlow(
                                    repository.database.noteDao()
                                        .documentFlow(url, 0, parentSpotId)
                                        .distinctUntilChanged()
                                ),
                                decodeRef
                            ).flowOn(repository.dispatcher)
                                .firstOrNull()
                        )
                    }.flowOn(repository.dispatcher)
                }
                "POST" -> {

                    val repository = sourceLoader.repository
                    // The body is encoded once, so the value that is sent is also the value hashed
                    // later as the cache key.
                    val body = repository.encodeBody(mapParams ?: emptyMap())
                    val ref = PostNoteDocumentTypeRef()

                    flow<NoteDocument?> {


                        emit(
                            DataSourceRepository.mapper.convertValue(
                                repository.request(
                                    "POST",
                                    url,
                                    body,
                                    headers,
                                    false
                                ),
                                ref
                            )
                        )
                    }.catch {
                        // POST answers are cached per body, so the body's hash selects the row
                        // that matches these exact params.
                        val hashCode = body.hashCode()
                        val parentSpotId = if(repository.event != null){
                            (repository.event ?: throw UninitializedPropertyAccessException()).appEIDPID
                        } else ""
                        val decodeRef = DecodeTypeRef()
                        emit(
                            DecodingFlow(
                                StringExtractingFlow(
                                    repository.database.noteDao()
                                        .documentFlow(url, hashCode, parentSpotId)
                                        .distinctUntilChanged()
                                ),
                                decodeRef
                            ).flowOn(repository.dispatcher)
                                .firstOrNull()
                        )
                    }
                }
                else -> throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
            }
        }

    } ?: return

    // A null document, from an empty flow or an empty cache, returns before setNavDoc; refresh
    // runs only after the new doc is set.
    setNavDoc(flow.firstOrNull()?: return)
    refresh()
}
