/*
 * Declares the Retrofit suspend calls that fetch and post virtual-session data. Every method takes
 * its address through @Url, so callers build each endpoint themselves.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface VirtualSessionApi {

    @GET
    suspend fun getLiveStream(@Url url: String): Response<LiveStream>

    @GET
    suspend fun getVirtualSession(@Url url: String): Response<VirtualSession>

    @GET
    suspend fun getInitialState(@Url url: String): Response<InitialState>

    @GET
    suspend fun getQuestions(@Url url: String): Response<List<Question>>

    /**
     * Unlike the others this has no Response wrapper, so no status or body is passed back to the
     * caller.
     */
    @POST
    suspend fun postAction(@Url url: String)

    @POST
    suspend fun postInteraction(@Url url: String): Response<Interaction>

    @POST
    suspend fun postPollExecution(
        @Url url: String,
        @Body payload: Map<String, String>
    ): Response<PollExecution>

    @POST
    suspend fun postPayload(@Url url: String, @Body payload: Map<String, @JvmSuppressWildcards Any>): Response<Any>
}
