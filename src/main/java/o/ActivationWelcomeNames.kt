package o

import android.content.Context
import java.io.InputStream

// The names ActivationWelcomePresenter (the activation's welcome screen) uses, written from its calls.

/** The base activation presenter's view, as the welcome presenter hands it on. */
interface BaseActivationContract {
    interface BaseView : ActivationContract.ActivationView
}

/** The welcome screen: its texts, button and progress bar, the app's branding, the footers and the scan icon. */
interface ActivationWelcomeContract {
    interface WelcomeView : BaseActivationContract.BaseView, FooterContract.FooterView

    interface Presenter : ActivationInfoLoadListener {
        fun start()

        fun initViews()

        fun onActivateClick()

        /** A page of the welcome pager was selected: it is the activation page the screen goes on with. */
        fun onPageSelected(position: Int, pageCount: Int) {
            if (position in 0 until pageCount) BaseActivationPresenter.currentPageIndex = position
        }

        fun onUniversalLoginClick()

        fun onActivationRightFooterClick()

        fun onActivationLeftFooterClick()

        fun onLibrariesFooterClick()

        fun onScanClick()
    }
}

/** Hears how a load of the activation document ended (the base presenter tells a presenter that is one). */
interface ActivationInfoLoadListener {
    /** Loaded online. */
    fun onLoadSuccess()

    /** Ended without a document to go on with, the screen usable again. */
    fun onLoadFinished()

    fun onLoadError(message: String?)

    fun onLoadCancelled()
}

/** Whether the app is the universal (rebrandable) app: the setting `prirero.universal.app`, false by default. */
object UniversalAppConfig {
    @JvmStatic
    fun isEnabled(): Boolean = System.getProperty("prirero.universal.app", "false").toBoolean()
}

/** The application's context, as the welcome presenter reads it. */
typealias AppContextProvider = AppContextHolder

fun AppContextHolder.getContext(): Context = appContext

/** A payload of a work (by its id) that is sent compressed, as a part of an envelope. */
interface CompressedPayload {
    fun toPart(): PayloadProtos.Envelope.Part?

    fun className(): String?

    fun openStream(): InputStream?
}

/** The payload messages: an envelope's part holds a work's compressed content under the work's id. */
object PayloadProtos {
    object Envelope {
        class Part private constructor(val content: ByteArray, val workId: String?) {
            class Builder {
                private var content = ByteArray(0)
                private var workId: String? = null

                fun setContent(value: ByteArray) = apply { content = value }

                fun setWorkId(value: String?) = apply { workId = value }

                fun build() = Part(content, workId)
            }

            companion object {
                @JvmStatic
                fun newBuilder() = Builder()
            }
        }
    }
}

/** The base presenter's source, as the welcome presenter names it. */
typealias ActivationDataSource = EventSource

fun common.ServiceLocator.activationDataSource(): EventSource = eventSource()

// The base presenter's members under the names the welcome presenter calls them by.

fun BaseActivationPresenter.fetchActivationInfo() = loadActivationInfo()

/** Whether the activation document was loaded online (shared, like the document itself). */
private var activationInfoLoaded = false

fun BaseActivationPresenter.setDataLoaded(loaded: Boolean) {
    activationInfoLoaded = loaded
}

/** The document must be loaded again before going on: its last load failed or ran offline. */
fun BaseActivationPresenter.isReloadRequired(): Boolean = !activationInfoLoaded

/** The welcome pager starts on the document's first page. */
fun BaseActivationPresenter.setUpPager() {
    BaseActivationPresenter.currentPageIndex = 0
}

/** A public app with its URL activates at once, through that URL. */
fun BaseActivationPresenter.canActivate(): Boolean = BaseActivationPresenter.isPublicAppWithUrl()

fun BaseActivationPresenter.activate() = activateViaPublicApp()

fun BaseActivationPresenter.showPage(activationType: String, pageIndex: Int) = navigateToLogin(activationType, pageIndex)
