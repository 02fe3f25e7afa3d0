package o

import com.prirero.android.utils.ObjectMapperFactory
import common.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The live-stream service: the node's live-stream API over the app's one OkHttp client (every
 * request names its whole URL, built from the event's nodeUrl), and the scope its background
 * requests run in.
 */
object LiveStreamModule {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val api: VirtualSessionApi by lazy {
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl())
            .client(ApiClient.sharedClient)
            .addConverterFactory(JacksonConverterFactory.create(ObjectMapperFactory.mapper()))
            .build()
            .create(VirtualSessionApi::class.java)
    }

    @JvmStatic
    fun getService(): VirtualSessionApi = api
}
