package o

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.prirero.android.domain.data.model.PrireRoEvent

class AppContext(base: Context) : android.content.ContextWrapper(base) {
    fun getCurrentCode(): String = ""
    fun getAppBranch() = "b"; fun getAppCommit() = "c"; fun getAppBranding() = "d"; fun getAppBuildDate() = "e"
    companion object {
        @JvmField
        var instance: AppContext = AppContext(common.MainApplication.context)
        @JvmStatic fun getInstance() = instance
    }
}

object AppDependencies {
    class Cleaner { fun clearEventData(event: PrireRoEvent) { EventSession.getInstance().currentEvent = null } }
    @JvmStatic fun getEventDataCleaner() = Cleaner()
}

class NotificationScheduler { fun fetchNotifications() {}; companion object { val instance = NotificationScheduler() } }
class StateVarsVO { @JvmField var nootherValues = 0; @JvmField var zeroOneChar = 0.toChar(); @JvmField var allChar = 0.toChar(); @JvmField var zeroChoula = 0; @JvmField var zeroAria = 0; @JvmField var oneChoula = 0; @JvmField var oneAria = 0 }

/** ViewModelBase.scope (shell's ViewModelBase is androidx's ViewModel, which has no `scope`). */
val androidx.lifecycle.ViewModel.scope: kotlinx.coroutines.CoroutineScope get() = viewModelScope
