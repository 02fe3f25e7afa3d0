package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader

/** The password requests: each posts to the loader's URL and answers through a LiveData. */
interface PasswordDataSource {
    fun resetPassword(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>

    fun changePassword(remoteUrlLoader: RemoteUrlLoader, token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>

    fun checkPasswordStrength(remoteUrlLoader: RemoteUrlLoader, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>
}

/** A password reset's answer: whether the reset mail went out. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsAccountLoginPasswordRecoveryResponse(
    @JsonProperty("ok")
    var ok: Boolean = false,

    @JsonProperty("error")
    var error: String? = null
)

/** A password's strength, 0 (low) and up. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsAccountLoginPasswordCheckResponse(
    @JsonProperty("score")
    var score: Int = 0
)
