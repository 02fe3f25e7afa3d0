package o

import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

/**
 * The activation screens' data, as the presenters name it: the first commit's o.ModelRegistry's
 * activation data model (the app's activation document, the public app's activation code, the
 * activation logins) and password model (PasswordNetworkDataSource at the o.ApiScope endpoints).
 */
object ActivationDataProvider {
    fun activationDataModel(): ActivationDataModel = ModelRegistry.activationModel()

    fun passwordModel(): PasswordDataModel<out PasswordNetworkDataSource> = ModelRegistry.passwordModel()
}

/** Builds the password model of o.ModelRegistry. */
object PasswordModelFactory : () -> PasswordDataModel<PasswordNetworkDataSource> {
    override fun invoke(): PasswordDataModel<PasswordNetworkDataSource> = PasswordDataModel(PasswordNetworkDataSource())
}
