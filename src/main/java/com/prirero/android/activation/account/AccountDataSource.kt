/*
 * Declares five account requests for an implementation to supply; callers observe each result,
 * which as a NetworkResult holds either a success or an error.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader

/** The account requests: each posts to the loader's URL and answers through a LiveData. */
interface AccountDataSource {
    /**
     * The out projection lets an implementation return a LiveData of any NetworkResult subtype,
     * such as a success-only stream.
     */
    fun validateTokenInvitation(remoteUrlLoader: RemoteUrlLoader, emailPinRequestData: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>>

    fun revokeTokenInvitation(remoteUrlLoader: RemoteUrlLoader, token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>

    fun singUp(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>

    /**
     * Sign-in answers with the same invitation-token response type as token validation, not with
     * the sign-up response.
     */
    fun singIn(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>>

    fun checkExists(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>
}
