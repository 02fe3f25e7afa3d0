/*
 * Runs three password operations (reset, change and strength check) against a remote endpoint and
 * reports each one through LiveData. Each public call creates a result holder and returns it at
 * once. It then launches a coroutine that publishes Loading and builds a request from the given
 * RemoteUrlLoader. The request runs on the IO dispatcher, and the body is parsed by a matching
 * parse function passed to handleResponse. The coroutine finally publishes either Success or an
 * Error carrying the HTTP status when one is known.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.BaseDataSource
import o.MutableLiveResult
import common.RemoteUrlLoader
import common.ScopeHolder
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Both dispatchers go to BaseDataSource; the blocking request and parsing run on ioDispatcher, and
 * the defaults can be replaced, for example in tests.
 */
class PasswordNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseDataSource(uiDispatcher, ioDispatcher), PasswordDataSource {

    override fun resetPassword(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        // The holder is created before the coroutine starts, so the caller gets it back
        // immediately and observes values that arrive later.
        val liveResult = MutableLiveResult<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>()

        // The work is launched in ScopeHolder.scope, not a scope owned by the caller, so it keeps
        // running after this method returns.
        ScopeHolder.scope.launch {
            // Loading is published before the blocking call so observers can show progress while
            // the request is in flight.
            liveResult.update(NetworkResult.Loading)

            val networkResult = withContext(ioDispatcher) {
                // Declared outside the try so the catch block can still read the status of a
                // response that arrived but failed in handleResponse or parsing.
                var response: Response? = null

                try {
                    response = RemoteUrlLoader.execute(
                        buildResetPassword(
                            remoteUrlLoader,
                            email,
                            appSchemeId,
                            appBranding
                        )
                    )
                    NetworkResult.Success(
                        handleResponse(
                            response,
                            ::parseDsAccountLoginPasswordRecoveryResponse
                        )
                    )
                } catch (error: Throwable) {
                    // The code is null when execute threw before any response existed; if a 200
                    // response then fails to parse, the result is Error(error, 200).
                    val code = response?.code
                    NetworkResult.Error(error, code)
                }
            }

            // Runs after withContext returns, back in the launching coroutine's context, so
            // exactly one final value follows Loading.
            liveResult.update(networkResult)
        }

        return liveResult
    }

    override fun changePassword(
        remoteUrlLoader: RemoteUrlLoader,
        token: String,
        newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        val liveResult = MutableLiveResult<NetworkResult<DsAccountLoginRecoveryResponse>>()

        ScopeHolder.scope.launch {
            // Same Loading, then Success or Error sequence as resetPassword.
            liveResult.update(NetworkResult.Loading)

            val networkResult = withContext(ioDispatcher) {
                var response: Response? = null

                try {
                    response = RemoteUrlLoader.execute(
                        buildChangePassword(
                            remoteUrlLoader,
                            token,
                            newPassword
                        )
                    )

                    NetworkResult.Success(
                        handleResponse(
                            response,
                            ::parseDsAccountLoginRecoveryResponse
                        )
                    )
                } catch (error: Throwable) {
                    // Null when execute itself failed, otherwise the status of the response that
                    // could not be handled.
                    val code = response?.code
                    NetworkResult.Error(error, code)
                }
            }

            liveResult.update(networkResult)
        }

        return liveResult
    }

    override fun checkPasswordStrength(
        remoteUrlLoader: RemoteUrlLoader,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        val liveResult = MutableLiveResult<NetworkResult<DsAccountLoginPasswordCheckResponse>>()

        ScopeHolder.scope.launch {
            // Same Loading, then Success or Error sequence as resetPassword.
            liveResult.update(NetworkResult.Loading)

            val networkResult = withContext(ioDispatcher) {
                var response: Response? = null

                try {
                    response = RemoteUrlLoader.execute(
                        buildCheckPasswordStrength(
                            remoteUrlLoader,
                            password
                        )
                    )
                    NetworkResult.Success(
                        handleResponse(
                            response,
                            ::parseDsAccountLoginPasswordCheckResponse
                        )
                    )
                } catch (error: Throwable) {
                    val code = response?.code
                    NetworkResult.Error(error, code)
                }
            }

            liveResult.update(networkResult)
        }

        return liveResult
    }

    @Throws(IOException::class)
    fun buildResetPassword(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): Request {
        // LinkedHashMap keeps insertion order, so buildRequest receives email, branding, then
        // scheme in that order.
        val args = LinkedHashMap<String, String>()
        args["email"] = email
        args["branding"] = appBranding
        args["scheme"] = appSchemeId

        return remoteUrlLoader.buildRequest(args)
    }

    @Throws(IOException::class)
    fun buildChangePassword(
        remoteUrlLoader: RemoteUrlLoader,
        token: String,
        newPassword: String
    ): Request {
        // The map allows null values, but both values put here are non-null Strings.
        val args = LinkedHashMap<String, String?>()
        args["token"] = token
        args["newPassword"] = newPassword

        return remoteUrlLoader.buildRequest(args)
    }

    @Throws(IOException::class)
    fun buildCheckPasswordStrength(
        remoteUrlLoader: RemoteUrlLoader,
        password: String
    ): Request {
        // A single password entry is the only argument sent for the strength check.
        val args = LinkedHashMap<String, String>()
        args["password"] = password

        return remoteUrlLoader.buildRequest(args)
    }

    @Throws(IOException::class)
    fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody): DsAccountLoginRecoveryResponse {
        // bytes() reads the whole body into memory before mapping it. A read or mapping failure
        // throws, which the caller's catch turns into NetworkResult.Error.
        return ObjectMapperFactory.objectMapper().readValue(responseBody.bytes(), DsAccountLoginRecoveryResponse::class.java)
    }

    @Throws(IOException::class)
    fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse {
        // Passed by reference to handleResponse in checkPasswordStrength, so any exception here
        // becomes that call's Error result.
        return ObjectMapperFactory.objectMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordCheckResponse::class.java)
    }

    @Throws(IOException::class)
    fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse {
        // Used by resetPassword; like the other parsers, it maps the whole body in one read.
        return ObjectMapperFactory.objectMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordRecoveryResponse::class.java)
    }
}
