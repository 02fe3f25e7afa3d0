package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

/**
 * Holds one model of each kind, built on first access by its factory object and then shared.
 * lazy() defaults to synchronized, so concurrent first calls build once, and the account check
 * runs only on the first accountModel() call.
 */
object ModelRegistry {
    private val activationLazy = lazy(ActivationModelFactory)
    private val passwordLazy = lazy(PasswordModelFactory)
    private val accountLazy = lazy(AccountModelFactory)

    @JvmStatic
    fun activationModel(): ActivationDataModel {
        return activationLazy.value
    }

    @JvmStatic
    fun passwordModel(): PasswordDataModel<out PasswordNetworkDataSource> {
        return passwordLazy.value
    }

    @JvmStatic
    fun accountModel(): AccountDataModel<out AccountDataSource> {
        return accountLazy.value
    }
}
