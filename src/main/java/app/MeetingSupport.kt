package app

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.AppLog
import common.MainApplication
import kotlinx.coroutines.CoroutineScope
import o.MatchEndParticipantsLoader
import o.MeetingParticipantsModel

/**
 * The presenter of a nav screen written as a fragment (a NavUi): the fragment, its nav doc and
 * its view; subclasses set the view up and refresh it.
 */
abstract class NavPresenter(ui: NavFragment<*, *>, doc: NavDoc?, protected val view: View) {
    /** What a presenter hands its screen's work to. */
    interface Delegate

    val navDoc: NavDoc? = doc

    /** The screen's fragment. */
    val hostFragment: NavFragment<*, *>? = ui

    open fun navFragment(): NavFragment<*, *> = hostFragment!!

    open fun coreFragment(): CoreFragment = navFragment()

    open fun setUp() {}

    open fun refreshView() {}

    abstract fun delegate(): Delegate?
}

/** The event the app shows now. */
typealias EventHolder = o.EventSession

/** Whether the device is online. */
typealias NetworkState = o.NetworkStatus

/** A component whose work runs in its lifecycle's scope. */
typealias ScopedComponent = LifecycleOwner

object ScopeProvider {
    /** The component's lifecycle scope, cancelled when it is destroyed. */
    @JvmStatic
    fun scopeOf(component: ScopedComponent): CoroutineScope = component.lifecycleScope
}

/** Colours given as text in the event's theme. */
object ColorParser {
    @JvmStatic
    fun parseColor(color: String?, fallback: Int): Int = ThemeHelper.getInstance().parseColor(color, fallback)
}

/** Shows the message that a script's answer carries. */
object MessageHelper {
    @JvmStatic
    fun show(json: String) {
        val message = try {
            ObjectMapperFactory.getObjectMapper().readTree(json).path("message").asText("")
        } catch (e: Exception) {
            AppLog.error(e)
            ""
        }
        if (message.isNotEmpty()) Toast.makeText(MainApplication.context, message, Toast.LENGTH_LONG).show()
    }
}

/** The answer of the create-meeting script goes to the meeting screen, on the main thread. */
class CreateMeetingCallback(private val presenter: NewMeetingPresenter) : AppScriptsExecutor.Callback {
    private val main = Handler(Looper.getMainLooper())

    override fun onSuccess(answer: String) {
        main.post { presenter.onCreated(answer) }
    }

    override fun onError(error: Throwable) {
        AppLog.error(error, "Unable to create the meeting")
        main.post {
            presenter.navFragment().hideCreateProgressBar()
            presenter.navFragment().showCreateButton()
        }
    }
}

/** Loads the meeting's participants (its doc's participants source) into the presenter. */
fun ParticipantsLoader(presenter: NewMeetingPresenter, selfId: String): suspend CoroutineScope.() -> Unit = {
    MatchEndParticipantsLoader(MeetingParticipantsModel(presenter), selfId).load()
}
