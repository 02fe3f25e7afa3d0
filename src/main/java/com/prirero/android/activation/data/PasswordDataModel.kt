/*
 * Binds each password request to its ApiScope endpoint and hands the actual posting to the source.
 * The model keeps no state of its own, so each call builds a fresh loader.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader
import o.ApiScope

/** The password requests (reset, change, strength check) at their o.ApiScope endpoints, through [source]. */
class PasswordDataModel<T : PasswordDataSource>(private val source: T) {
    /**
     * scheme and brand reach the source as its appSchemeId and appBranding parameters.
     */
    fun resetPassword(email: String, scheme: String, brand: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
        source.resetPassword(loader(ApiScope.passwordReset), email, scheme, brand)

    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> =
        source.checkPasswordStrength(loader(ApiScope.passwordCheck), password)

    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
        source.changePassword(loader(ApiScope.passwordChange), token, newPassword)

    /**
     * Every loader sends an "Accept: application/json" header, since the answers are read as JSON
     * response types.
     */
    private fun loader(url: String) = RemoteUrlLoader(url, mapOf("Accept" to "application/json"))
}
