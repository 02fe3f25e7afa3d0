package o

import com.prirero.android.domain.data.model.PrireRoEvent
import common.ServiceLocator
import kotlinx.coroutines.launch

/**
 * The activation of an event by its code (with the person's field for a "standard plus" code): a
 * new shared web client signs in by the code, then opens the code's stored event or downloads it
 * from the activation service (PrireRoSharedWebClientImpl, EventDispatchAction). Its first failure
 * goes to onLoginError, the loaded event to onLoginSuccess. A new activation starts without the
 * cookies of earlier requests.
 */
class AndroidLoginManager {

    fun send(
        code: String,
        paxFieldLabel: String?,
        paxFieldValue: String?,
        onLoginError: (Throwable, Int?) -> Unit,
        onLoginSuccess: (PrireRoEvent) -> Unit
    ) {
        val client = PrireRoSharedWebClientImpl()
        ServiceLocator.ioScope.launch {
            EventDispatchAction(false, client, code, onLoginError, onLoginSuccess, paxFieldLabel.orEmpty(), paxFieldValue.orEmpty())
                .invoke(this)
        }
    }
}
