package o

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.activation.data.PasswordNetworkDataSource
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader

/**
 * The activation screens' data: the activation data model (the app's activation document, the
 * public app's activation code, the activation logins), and the password requests, which
 * PasswordNetworkDataSource posts to their o.ApiScope endpoints.
 */
object ActivationDataProvider {
    private val passwordSource by lazy { PasswordNetworkDataSource() }

    private val model by lazy(ActivationModelFactory)

    /** The activation document, the public app's code and the activation logins (ActivationDataModel). */
    fun activationDataModel(): ActivationDataModel = model

    fun passwordModel(): ActivationDataProvider = this

    fun resetPassword(email: String, scheme: String, brand: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
        passwordSource.resetPassword(loader(ApiScope.passwordReset), email, scheme, brand)

    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> =
        passwordSource.checkPasswordStrength(loader(ApiScope.passwordCheck), password)

    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
        passwordSource.changePassword(loader(ApiScope.passwordChange), token, newPassword)

    private fun loader(url: String) = RemoteUrlLoader(url, mapOf("Accept" to "application/json"))
}
