package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.activation.data.PasswordNetworkDataSource
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.MainApplication
import common.RemoteUrlLoader
import common.ServiceLocator
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import okhttp3.Request

/**
 * The activation screens' data: the app's activation document (its pages, footers and public-app
 * settings; the app ships it as res/raw/activation_info.json), the public app's activation code,
 * and the password requests, which PasswordNetworkDataSource posts to their o.ApiScope endpoints.
 */
object ActivationDataProvider {
    private val passwordSource by lazy { PasswordNetworkDataSource() }

    fun activationDataModel(): ActivationDataProvider = this

    fun passwordModel(): ActivationDataProvider = this

    fun loadActivationInfoOnline(): LiveData<NetworkResult<ActivationInfo>> = loadActivationInfo()

    fun loadActivationInfoOffline(): LiveData<NetworkResult<ActivationInfo>> = loadActivationInfo()

    private fun loadActivationInfo(): LiveData<NetworkResult<ActivationInfo>> = liveData(Dispatchers.IO) {
        emit(NetworkResult.Loading)
        emit(try {
            MainApplication.context.resources.openRawResource(R.raw.activation_info).use {
                NetworkResult.Success(ObjectMapperFactory.getObjectMapper().readValue(it, ActivationInfo::class.java))
            }
        } catch (e: IOException) {
            NetworkResult.Error(e)
        })
    }

    /** The activation code the public app's URL answers with ({"code": ...}). */
    fun activateViaPublicApp(): LiveData<NetworkResult<String>> = liveData(Dispatchers.IO) {
        emit(NetworkResult.Loading)
        val request = Request.Builder().url(BaseActivationPresenter.activationInfo.publicAppUrl).build()
        emit(try {
            ServiceLocator.httpClient().newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("public app code: HTTP " + response.code)
                NetworkResult.Success(ObjectMapperFactory.getObjectMapper().readTree(response.body!!.string()).path("code").asText())
            }
        } catch (e: IOException) {
            NetworkResult.Error(e)
        })
    }

    fun resetPassword(email: String, scheme: String, brand: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
        passwordSource.resetPassword(loader(ApiScope.passwordReset), email, scheme, brand)

    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> =
        passwordSource.checkPasswordStrength(loader(ApiScope.passwordCheck), password)

    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
        passwordSource.changePassword(loader(ApiScope.passwordChange), token, newPassword)

    private fun loader(url: String) = RemoteUrlLoader(url, mapOf("Accept" to "application/json"))
}
