package o

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The event repository's requests (its `api` and `service`): every call names its URL, which
 * Retrofit resolves against ApiConfig.baseUrl() unless it is absolute.
 */
interface EventApi {
    @POST
    suspend fun execute(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    @POST
    suspend fun executeWithHeaders(
        @Url url: String,
        @Body params: Map<*, *>,
        @HeaderMap headers: Map<String, String>
    ): Response<Any>

    @GET
    suspend fun executeWithParams(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    @POST
    suspend fun executeMap(
        @Url url: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Response<Any>

    @GET
    suspend fun get(@Url url: String): Response<Unit>

    @GET
    suspend fun getWithParams(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Map<String, Any>>

    @GET
    suspend fun getWithParams(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Map<String, Any>>

    @POST
    suspend fun post(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, String>
    ): Response<Any>

    @POST
    suspend fun postRequest(
        @Url url: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Response<Any>

    @PUT
    suspend fun putRequest(
        @Url url: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Response<Any>

    @POST
    suspend fun postMap(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Map<String, Any>>

    @PUT
    suspend fun putMap(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Map<String, Any>>

    @POST
    suspend fun postInvitationToken(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<Map<String, Any>>

    @Multipart
    @POST
    suspend fun uploadMultipart(
        @Url url: String,
        @Part part: MultipartBody.Part,
        @Part parts: List<MultipartBody.Part>
    ): Response<Map<String, Any>>

    @DELETE
    suspend fun delete(@Url url: String): Response<Unit>

    @GET
    suspend fun getById(@Url url: String): Response<Any>

    @GET
    suspend fun getWithHeaders(@Url url: String, @HeaderMap headers: Map<String, String>): Response<Any>

    @GET
    suspend fun getWithQuery(@Url url: String, @QueryMap query: Map<String, String>): Response<Any>

    @POST
    suspend fun postWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Any>

    @GET
    suspend fun getForm(@Url url: String, @QueryMap form: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    @FormUrlEncoded
    @POST
    suspend fun postFields(@Url url: String, @FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    @FormUrlEncoded
    @POST
    suspend fun postForm(@Url url: String, @FieldMap form: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    @FormUrlEncoded
    @PUT
    suspend fun putForm(@Url url: String, @FieldMap form: Map<String, @JvmSuppressWildcards Any?>): Response<Any>
}
