/*
 * Declares a Retrofit POST call that takes its full URL and headers on each call.
 */
package o

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface RenewEndpoint {

    @POST
    fun renew(@Url url: String, @HeaderMap headers: MutableMap<String, String>): Call<Unit>

}
