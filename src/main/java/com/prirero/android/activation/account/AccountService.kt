package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader
import o.ApiScope

/**
 * The account requests as the account screens call them: each goes through the data source to
 * its endpoint (o.ApiScope), for the app's brand and scheme.
 */
class AccountService(private val source: AccountDataSource = AccountNetworkDataSource()) {
    fun checkExists(email: String, scheme: String, brand: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> =
        source.checkExists(loader(ApiScope.checkExists), email, scheme, brand)

    fun signIn(email: String, password: String, brand: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>> =
        source.singIn(loader(ApiScope.signIn), email, password, brand, scheme)

    fun signUp(email: String, password: String, brand: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> =
        source.singUp(loader(ApiScope.signUp), email, password, brand, scheme)

    private fun loader(url: String) = RemoteUrlLoader(url, mapOf("Accept" to "application/json"))
}
