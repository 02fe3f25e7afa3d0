/*
 * Wraps the activation steps as LiveData streams: two login requests, loading activation info
 * online or offline, and getting a public-app code. The online or offline load sets the shared
 * activationInfo field, which canActivateWithPublicApp and activateViaPublicApp read, so one of
 * those loads must finish first or the lateinit access throws. The public-app code is cached in
 * SharedPreferences, and later calls return it from there without querying the network.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shared.ActivationDataSource
import shared.ActivationDefaults
import shared.ActivationInfoFactory
import shared.ActivationRepository
import shared.LoginRequestCoroutine
import shared.PublicLoginMapper
import shared.TplInvitationParser

class ActivationDataModel(
    private val dataSource: ActivationDataSource,
    private val pref: SharedPreferences = ActivationDefaults.sharedPreferences(SHARED_PREF_NAME),
    private val repository: ActivationRepository = ActivationDefaults.repository()
) {
    // Will be set as soon as we call loadActivationInfoOnline or loadActivationInfoOffline
    private lateinit var activationInfo: ActivationInfo

    /**
     * Evaluated once, on first access; the result is kept even if activationInfo is reloaded
     * later, and reading it before any load throws UninitializedPropertyAccessException.
     */
    val canActivateWithPublicApp: Lazy<Boolean> = lazy {
        activationInfo.let {
            it.publicAppUrl.isNotEmpty()
        }
    }

    // TPL = third party login
    fun activateViaThirdPartyLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<TplInvitationResponse>> = liveData(
        block = LoginRequestCoroutine(dataSource, endpoint, branding, params, TplInvitationParser(dataSource), null)
    )

    fun activateViaPublicLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> = liveData(
        block = LoginRequestCoroutine(dataSource, endpoint, branding, params, PublicLoginMapper(dataSource), null)
    )

    /**
     * The field is assigned before emit, so an observer that then reads canActivateWithPublicApp
     * or calls activateViaPublicApp finds it set.
     */
    fun loadActivationInfoOnline(): LiveData<out NetworkResult<ActivationInfo>> = liveData {
        withContext(Dispatchers.IO) {
            activationInfo = ActivationInfoFactory.online()
            emit(NetworkResult.Success(activationInfo))
        }
    }

    fun loadActivationInfoOffline(): LiveData<out NetworkResult<ActivationInfo>> = liveData {
        withContext(Dispatchers.IO) {
            activationInfo = ActivationInfoFactory.offline()
            emit(NetworkResult.Success(activationInfo))
        }
    }

    fun activateViaPublicApp(): LiveData<out NetworkResult<String>> = liveData {
        // Check if we already have this info from previous saved request
        val cachedPublicAppCode = checkPublicAppCode()
        // A stored empty string counts as no code, so it falls through to a fresh query.
        if (!cachedPublicAppCode.isNullOrEmpty()) {
            emit(NetworkResult.Success(cachedPublicAppCode))
            return@liveData
        }

        // Needs loadActivationInfoOnline or loadActivationInfoOffline to have run, since
        // activationInfo is lateinit.
        val url = activationInfo.publicAppUrl
        // Results other than Success or Error emit nothing, so observers get no value.
        when (val network = repository.queryPublicAppEndpoint(url)) {
            is NetworkResult.Success -> with(network.data) {
                // We successfully retrieved code let's save to preferences for further activation steps
                pref.edit(commit = true) {
                    putString(PUBLIC_APP_CODE_KEY, code)
                }
                // Report through activation code back
                emit(NetworkResult.Success(code))
            }
            is NetworkResult.Error -> emit(
                NetworkResult.Error(
                    network.exception,
                    network.httpCode
                )
            )
            else -> Unit
        }
    }

    /**
     * Returns null when no code has been saved yet.
     */
    private fun checkPublicAppCode(): String? = pref.getString(PUBLIC_APP_CODE_KEY, null)

    companion object {
        // Renaming this file name or the key below leaves codes saved under the old names unread.
        const val SHARED_PREF_NAME = "ActivationDataModel.class"
        const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }
}
