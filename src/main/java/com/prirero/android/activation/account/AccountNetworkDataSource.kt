/*
 * Runs account and invitation requests over HTTP and hands each outcome to the caller as LiveData.
 * Each public call builds an OkHttp Request with its matching builder, runs it on the I/O
 * dispatcher inside a coroutine, and turns the JSON body into a typed response with the shared
 * object mapper. Observers see Loading first, then a single Success or Error. Most requests carry
 * a map body made by the given RemoteUrlLoader. The existence check builds its own GET URL from
 * query parameters. The class keeps no state besides the two dispatchers passed to its base class.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.BaseNetworkDataSource
import o.MutableLiveResult
import common.RemoteUrlLoader
import common.ScopeProvider
import common.UrlUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Both dispatchers have defaults, so callers can pass other dispatchers, for example in tests, to
 * control where updates and blocking calls run.
 */
class AccountNetworkDataSource(uiDispatcher: CoroutineDispatcher = Dispatchers.Main, ioDispatcher: CoroutineDispatcher = Dispatchers.IO) : BaseNetworkDataSource(uiDispatcher, ioDispatcher), AccountDataSource {

    override fun validateTokenInvitation(remoteUrlLoader: RemoteUrlLoader, emailPinRequestData: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        val liveResult = MutableLiveResult<NetworkResult<DsInvitationTokenResponse>>()
        // The LiveData is returned before the request runs. Updates come from this coroutine, and
        // withContext moves only the blocking execute and parse work onto ioDispatcher, then
        // returns to the coroutine's own context for the final update.
        ScopeProvider.scope.launch {
            liveResult.update(NetworkResult.Loading)
            liveResult.update(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    // Any Throwable from execute, handleResponse or parsing is caught below, so
                    // the LiveData always gets a final value after Loading.
                    response = RemoteUrlLoader.execute(buildValidateTokenInvitation(remoteUrlLoader, emailPinRequestData, pageIndex))

                    // A failed validation may still carry a parsed service error in its body
                    return@withContext when (val result = handleResponse(response, { it.parseDsInvitationTokenResponse() }, { handleFailedTokenValidation(it) })) {
                        is DsInvitationTokenResponse -> NetworkResult.Success(result)
                        is ServiceErrorInfo -> NetworkResult.Error(Exception(result.errorText), result.errorCode)
                        else -> NetworkResult.Error(Exception(response.message), response.code)
                    }
                } catch (e: Throwable) {
                    // The response is still null if execute threw, so the error then has no code.
                    // If parsing threw after a 200 reply, the code is 200.
                    return@withContext NetworkResult.Error(e, response?.code)
                }
            })
        }
        return liveResult
    }

    override fun revokeTokenInvitation(remoteUrlLoader: RemoteUrlLoader, token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {
        val liveResult = MutableLiveResult<NetworkResult<DsPublicLoginExtraResponse>>()
        ScopeProvider.scope.launch {
            liveResult.update(NetworkResult.Loading)
            liveResult.update(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildRevokeTokenInvitation(remoteUrlLoader, token))

                    // Unlike token validation, this passes no failure handler, so handleResponse's
                    // result is wrapped in Success without a type check.
                    NetworkResult.Success(handleResponse(response, { it.parseDsPublicLoginExtraResponse() }))
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            })
        }
        return liveResult
    }

    /**
     * The request body has the same shape as sign-in, so the endpoint that is hit depends only on
     * the RemoteUrlLoader given.
     */
    override fun singUp(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> {
        val liveResult = MutableLiveResult<NetworkResult<DsAccountLoginSignUpResponse>>()
        ScopeProvider.scope.launch {
            liveResult.update(NetworkResult.Loading)
            liveResult.update(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildSignUpRequest(remoteUrlLoader, email, password, branding, scheme))

                    NetworkResult.Success(handleResponse(response, { it.parseDsAccountLoginSignUpResponse() }))
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            })
        }
        return liveResult
    }

    /**
     * Sign-in parses its reply with the same type as token validation.
     */
    override fun singIn(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        val liveResult = MutableLiveResult<NetworkResult<DsInvitationTokenResponse>>()
        ScopeProvider.scope.launch {
            liveResult.update(NetworkResult.Loading)
            liveResult.update(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildSignInRequest(remoteUrlLoader, email, password, branding, scheme))

                    NetworkResult.Success(handleResponse(response, { it.parseDsInvitationTokenResponse() }))
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            })
        }
        return liveResult
    }

    override fun checkExists(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> {
        val liveResult = MutableLiveResult<NetworkResult<DsPrireRoAccountExistsResponse>>()
        ScopeProvider.scope.launch {
            liveResult.update(NetworkResult.Loading)
            liveResult.update(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildCheckExistsRequest(remoteUrlLoader, email, appSchemeId, appBranding))

                    NetworkResult.Success(handleResponse(response, { it.parseDsPrireRoAccountExistsResponse() }))
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            })
        }
        return liveResult
    }

    /**
     * The body nests the form values under "form" next to the PIN fields. For example, formValues
     * {"city" -> null} with page 2 gives {"code":…, "token":…, "page":2, "form":{"city":null}}.
     */
    fun buildValidateTokenInvitation(remoteUrlLoader: RemoteUrlLoader, emailPinRequestData: EmailPinRequestData, pageIndex: Int): Request {
        val body = mutableMapOf<String, Any>().apply {
            put("code", emailPinRequestData.pinDigits)
            put("token", emailPinRequestData.temporaryPinToken)
            put("page", pageIndex)
            // The inner map allows null values, so form entries with null values are copied as
            // they are. It is a new map, so later changes to formValues do not reach this body.
            put("form", mutableMapOf<String, Any?>().apply {
                emailPinRequestData.formValues.keys.forEach { key ->
                    put(key, emailPinRequestData.formValues[key])
                }
            })
        }

        return remoteUrlLoader.buildRequest(body)
    }

    fun buildRevokeTokenInvitation(remoteUrlLoader: RemoteUrlLoader, token: String): Request {
        val body = mutableMapOf<String, String>().apply {
            put("token", token)
        }

        return remoteUrlLoader.buildRequest(body)
    }

    fun buildSignUpRequest(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): Request {
        val body = mutableMapOf<String, String>().apply {
            put("email", email)
            put("password", password)
            put("branding", branding)
            put("scheme", scheme)
        }

        return remoteUrlLoader.buildRequest(body)
    }

    fun buildSignInRequest(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): Request {
        val body = mutableMapOf<String, String>().apply {
            put("email", email)
            put("password", password)
            put("branding", branding)
            put("scheme", scheme)
        }

        return remoteUrlLoader.buildRequest(body)
    }

    /**
     * Unlike the other builders, this one does not use buildRequest. It sends no body and puts the
     * values into the URL query.
     */
    fun buildCheckExistsRequest(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String): Request {
        val queryParams = mutableMapOf<String, String>().apply {
            put("email", email)
            // The parameters are renamed on the wire: appBranding goes as "branding" and
            // appSchemeId as "scheme".
            put("branding", appBranding)
            put("scheme", appSchemeId)
        }

        // The query is added to the loader's baseUrl, and the loader's headers are copied onto the
        // GET request.
        val url = UrlUtils.UrlBuilder.Query.buildUrl(remoteUrlLoader.baseUrl, queryParams)

        return Request.Builder()
                .url(url)
                .get()
                .headers(remoteUrlLoader.headers)
                .build()
    }

    /**
     * If there is no body, this returns null, and validateTokenInvitation then reports the HTTP
     * message and code instead of a service error.
     */
    private fun handleFailedTokenValidation(response: Response): ServiceErrorInfo? = response.body?.parseServiceErrorInfo()

    /**
     * An OkHttp ResponseBody can be read only once. Each parser reads all of it into memory with
     * bytes() and maps it to the target class, and throws if the JSON does not fit that class.
     */
    private fun ResponseBody.parseServiceErrorInfo(): ServiceErrorInfo = ObjectMapperFactory.mapper().readValue(this.bytes(), ServiceErrorInfo::class.java)

    private fun ResponseBody.parseDsPrireRoAccountExistsResponse(): DsPrireRoAccountExistsResponse = ObjectMapperFactory.mapper().readValue(this.bytes(), DsPrireRoAccountExistsResponse::class.java)
    /**
     * This parser is used by both token validation and sign-in, so changing
     * DsInvitationTokenResponse affects both calls.
     */
    private fun ResponseBody.parseDsInvitationTokenResponse(): DsInvitationTokenResponse = ObjectMapperFactory.mapper().readValue(this.bytes(), DsInvitationTokenResponse::class.java)
    private fun ResponseBody.parseDsAccountLoginSignUpResponse(): DsAccountLoginSignUpResponse = ObjectMapperFactory.mapper().readValue(this.bytes(), DsAccountLoginSignUpResponse::class.java)

    private fun ResponseBody.parseDsPublicLoginExtraResponse(): DsPublicLoginExtraResponse = ObjectMapperFactory.mapper().readValue(this.bytes(), DsPublicLoginExtraResponse::class.java)
}
