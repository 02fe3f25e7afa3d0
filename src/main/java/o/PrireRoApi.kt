/*
 * Declares the app's HTTP calls as a Retrofit interface. Every call takes a full URL through @Url,
 * so the caller supplies the endpoint each time. Extra headers are passed per call through
 * @HeaderMap. Most methods are suspend functions returning Response<T>, so the caller reads the
 * status and the parsed body itself. The nested InstallerCache sits next to the calls but does no
 * HTTP.
 */
package o

import android.content.Context
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.pushtoken.PushToken
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.Reactions
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

interface PrireRoApi {
    /**
     * Caches the installer package name per instance, so the PackageManager lookup runs once per
     * InstallerCache.
     */
    class InstallerCache {
        // An empty string caches a missing installer so the lookup runs only once.
        private var cachedInstaller: String? = null

        /**
         * Returns null when no installer is recorded. The lock makes concurrent first calls run
         * the lookup only once. After that, each call returns the stored value.
         */
        fun installerPackage(context: Context): String? {
            synchronized(this) {
                if (cachedInstaller == null) {
                    cachedInstaller = context.packageManager.getInstallerPackageName(context.packageName)
                    if (cachedInstaller == null) {
                        cachedInstaller = ""
                    }
                }
                return if ("" == cachedInstaller) null else cachedInstaller
            }
        }
    }

    /**
     * Bodies and responses are typed as plain maps, so their JSON form depends on the converter
     * the Retrofit instance was built with.
     */
    @POST
    suspend fun postMap(@Url url: String, @Body cnf: Map<String, Any?>, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

    @GET
    suspend fun getMap(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

    @GET
    suspend fun getReactions(@Url url: String): Response<Reactions>

    @GET
    suspend fun getQuestions(@Url url: String): Response<List<Question>>

    @POST
    suspend fun postForObject(@Url url: String, @Body body: Map<String, Any>): Response<Any>

    /**
     * There is no Response wrapper here. A non-2xx status therefore comes back as a thrown
     * HttpException, and the response body is discarded.
     */
    @POST
    suspend fun postNoBody(@Url url: String)

    @POST
    suspend fun submitPoll(@Url url: String, @Body param: Map<String, String>): Response<PollExecution>

    @POST
    suspend fun postForResponseBody(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    @GET
    suspend fun getBody(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    @DELETE
    suspend fun deleteWithHeaders(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

    @PUT
    suspend fun putBody(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    @Multipart
    @POST
    suspend fun uploadParts(@Url url: String, @Part jsonPart: MultipartBody.Part, @Part parts: List<MultipartBody.Part>): Response<Map<String, Any>>

    @POST
    suspend fun postEvent(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<PrireRoEvent>

    @GET
    suspend fun getNodeInfo(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<NodeInfo>

    @GET
    suspend fun getUser(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<User>

    @GET
    suspend fun getSession(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Session>

    @POST
    suspend fun postPushToken(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<PushToken>

    @POST
    suspend fun postInvitation(@Url url: String, @Body body: Map<String, Any>): Response<InvitationResponse>

    @POST
    suspend fun postTplInvitation(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<TplInvitationResponse>

    @GET
    suspend fun getVirtualSession(@Url url: String): Response<VirtualSession>

    @GET
    suspend fun getInitialState(@Url url: String): Response<InitialState>

    /**
     * Unlike the other posts, this one accepts null values in both the body map and the header
     * map.
     */
    @POST
    suspend fun sendPost(@Url url: String, @Body body: Map<String, Any?>, @HeaderMap headers: Map<String, Any?>): Response<PostResponse>

    @POST
    suspend fun postInteraction(@Url url: String): Response<Interaction>

    /**
     * The response is decoded as a JSON array, each element becoming a map.
     */
    @GET
    suspend fun getMapList(@Url s: String, @HeaderMap map: Map<String, Any>): Response<List<Map<String, Any>>>

    @POST
    suspend fun postPdfAnnotationAnswer(@Url url: String, @Body answers: Map<String, Any>): Response<PdfAnnotationAnswer>

    @GET
    suspend fun getPdfAnnotationDocument(@Url url: String): Response<PdfAnnotationDocument>
}
