/*
 * Drives the activation screens by requesting activation info, legal requirements,
 * password-strength scores, password resets and public-app codes, and handling each LiveData
 * result in a lazily built observer bound to the view's lifecycle. Results go back either as calls
 * on the view or through open hooks such as onActivationInfoLoaded and onPasswordScore, which
 * subclasses override. The loaded ActivationInfo, the current page index and the legal
 * requirements live in the companion object, so every presenter instance shares them.
 * activationInfo is lateinit and is set here only by a successful activation load, so translate,
 * isPublicAppWithUrl and getActivationType throw if they run before one.
 */
package o

import android.graphics.Color
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.prirero.android.R
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.launch
import o.NetworkStatus as ConnectivityHelper
import java.util.Locale
import app.AnalyticEvent as AnalyticsEvent
import app.AnalyticsManager as AnalyticsTracker
import common.ServiceLocator as AppServices
import shared.Session as SessionHolder

open class BaseActivationPresenter @JvmOverloads constructor(
    private val view: ActivationView,
    val source: EventSource = AppServices.eventSource(),
) : ActivationEvents {
    // each translated text is fetched from the translator
    val translator: I18nProvider = AppServices.translator()

    private val themeHelper = ThemeHelper.instance()

    /**
     * Fallback button background for applyTheme, parsed with Color.parseColor on each theme
     * application.
     */
    private val themeColor = "#FFFB4F15"

    /** The kind of account a sign-up is for, as its screen last set it. */
    private var accountType: Int? = null

    fun updateAccountType(type: Int?) {
        accountType = type
    }

    protected var isInternetAvailable: Boolean = true
        set(available) {
            field = available
        }

    /**
     * Caches each password's score, keyed by the password text, so checkPasswordStrength can
     * answer a repeat without a new request; clearPasswordScores empties it.
     */
    private val passwordScores = HashMap<String, Int>()

    /**
     * Receives the (password, result) pairs built by checkPasswordStrength; on success it stores
     * the score under the password that produced it before calling onPasswordScore, so a later
     * check of the same text is answered from the cache.
     */
    private val passwordStrengthObserver: Observer<Pair<String, NetworkResult<*>>> by lazy {
        Observer<Pair<String, NetworkResult<*>>> { (first: String, second: NetworkResult<*>) ->
            when (second) {
                is NetworkResult.Success<*> -> {
                    val password = first
                    // The cast assumes the check's LiveData carries this response type on success;
                    // any other payload throws ClassCastException here.
                    val result = second.data as DsAccountLoginPasswordCheckResponse
                    val score = result.score
                    passwordScores[password] = score
                    onPasswordScore(score)
                }

                is NetworkResult.Error -> {
                    Logger.error(second.exception)
                }

                is NetworkResult.Loading -> {
                    Logger.info("checking password strength...")
                }
            }
        }
    }

    /**
     * A Success whose response has ok set to false counts as a failure, the same as a network
     * Error; Loading only logs.
     */
    private val resetPasswordObserver: Observer<NetworkResult<*>> by lazy {
        Observer { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    val response: DsAccountLoginPasswordRecoveryResponse =
                        result.data as DsAccountLoginPasswordRecoveryResponse
                    if (response.ok) {
                        onResetSucceeded()
                    } else {
                        onResetFailed()
                    }
                }

                is NetworkResult.Error -> {
                    Logger.error(result.exception)
                    onResetFailed()
                }

                is NetworkResult.Loading -> {
                    Logger.info("reset password...")
                }
            }
        }
    }

    /**
     * On success the info is stored in the shared companion field before anything else, because
     * the hooks and translate read it.
     */
    private val activationObserver: Observer<NetworkResult<*>> by lazy {
        Observer { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    activationInfo = result.data as ActivationInfo

                    // A load made through the offline provider can still end in Success, and this
                    // check turns it into the welcome failure screen with the button re-enabled;
                    // only when online do the hook and, if the presenter also implements
                    // ActivationInfoLoadListener, onLoadSuccess run.
                    if (isConnected()) {
                        onActivationInfoLoaded()
                        (this as? ActivationInfoLoadListener)?.onLoadSuccess()
                    } else {
                        Logger.error("No Internet connection")
                        view.hideProgressBar()
                        view.showButton()
                        view.enableButton()
                        view.displayTitleText(
                            translate("activation.welcome_screen.welcome_fail_title")
                        )
                        view.displayDescriptionText(
                            translate("activation.welcome_screen.welcome_fail_text")
                        )
                        view.displayButtonText(
                            translate("activation.welcome_screen.welcome_fail_button")
                        )
                    }
                }

                is NetworkResult.Error -> {
                    Logger.error(result.exception)
                    // The message may be null and is passed to onLoadError unchanged.
                    val message = result.exception.message
                    onActivationFailed()
                    (this as? ActivationInfoLoadListener)?.onLoadError(message)
                }

                is NetworkResult.Loading -> {
                    Logger.info("loading activation...")
                }
            }
        }
    }

    /**
     * The success payload is taken as the event id; the attempt is tracked as Ok with no stream
     * before openEvent runs, and an error is tracked as Ko without opening anything.
     */
    private val activationCodeObserver: Observer<NetworkResult<*>> by lazy {
        Observer { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    val eventId = result.data as String
                    trackLoginAttempt(ActivationInfo.Type.PublicApp, LoginProperty.State.Ok, null)
                    openEvent(eventId)
                }

                is NetworkResult.Error -> {
                    Logger.error(result.exception)
                    trackLoginAttempt(ActivationInfo.Type.PublicApp, LoginProperty.State.Ko, null)
                }

                is NetworkResult.Loading -> {
                    Logger.info("loading activation code...")
                }
            }
        }
    }

    /**
     * The provider call is chosen by connectivity at call time; the observer is bound to the
     * view's lifecycle owner, so results stop arriving once that owner is destroyed.
     */
    fun loadActivationInfo() {
        val provider = ActivationDataProvider.activationDataModel()
        val liveData = when {
            ConnectivityHelper.isOnline() -> provider.loadActivationInfoOnline()
            else -> provider.loadActivationInfoOffline()
        }
        liveData.observe(view.lifecycleOwner, activationObserver)
    }

    final override fun onEventOpened(eventId: String) {
        openEvent(eventId)
    }

    /**
     * The event is built with eventId() and tracked only when the manager says it should be
     * tracked and tracking isn't disabled; trackLoginResult follows the same rule.
     */
    final override fun trackLoginAttempt(type: ActivationInfo.Type, state: LoginProperty.State, streamId: Int?) {
        val tracker = AnalyticsTracker.instance()
        val event: AnalyticsEvent = LoginAttemptEvent(type, eventId(), state, streamId)
        if (AnalyticsTracker.shouldTrack(event) && !AnalyticsTracker.isTrackingDisabled()) {
            tracker.track(event)
        }
    }

    final override fun trackLoginResult(type: ActivationInfo.Type, state: LoginProperty.State, stream: Int?) {
        val tracker = AnalyticsTracker.instance()
        val event: AnalyticsEvent = LoginResultEvent(type, eventId(), state, stream)
        if (AnalyticsTracker.shouldTrack(event) && !AnalyticsTracker.isTrackingDisabled()) {
            tracker.track(event)
        }
    }

    fun activateViaPublicApp() {
        ActivationDataProvider.activationDataModel()
            .activateViaPublicApp()
            .observe(view.lifecycleOwner, activationCodeObserver)
    }

    /**
     * applyTheme calls this with the resolved colours, so a subclass can override it to style the
     * button differently.
     */
    open fun applyButtonColors(backgroundColor: Int, textColor: Int) {
        view.setButtonColor(backgroundColor)
        view.setButtonFontColor(textColor)
    }

    // - Legal Requirements

    fun loadLegalRequirements() {
        // A downloaded list replaces the shared companion list before the hook runs, so
        // onLegalRequirementsLoaded sees it through getLegalRequirements; a missing set stores an
        // empty list, for which allRequirementsAccepted returns true because all over no elements
        // is true.
        AppServices.activationStore().getLegalRequirementsForBrand(
            eventId(),
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(receivedLegalRequirements: ArrayList<LegalRequirement>) {
                    setLegalRequirements(receivedLegalRequirements)
                    onLegalRequirementsLoaded()
                }

                override fun onDownloadFailed(exception: Throwable) {
                    // Only the exception's message, which may be null, reaches the presenter's
                    // open hook of the same name as this callback method.
                    this@BaseActivationPresenter.onDownloadFailed(exception.message)
                }

                override fun onDownloadMissing() {
                    setLegalRequirements(ArrayList())
                    onLegalRequirementsMissing()
                }
            },
            "ActivationPagePresenter",
        )
    }

    open fun onDownloadFailed(message: String?) {
        // to override
    }

    open fun onLegalRequirementsLoaded() {
        // to override
    }

    open fun onLegalRequirementsMissing() {
        // to override
    }

    open fun onActivationInfoLoaded() {
        // to override
    }

    open fun onActivationFailed() {
        // to override
    }

    // - Reset password
    fun resetPassword(userId: String, code: String) {
        // The result goes to resetPasswordObserver, which turns it into onResetSucceeded or
        // onResetFailed.
        ActivationDataProvider.passwordModel().resetPassword(
            userId,
            code,
            eventId(),
        ).observe(view.lifecycleOwner, resetPasswordObserver)
    }

    open fun onResetSucceeded() {
        // to override
    }

    open fun onResetFailed() {
        // to override
    }

    /**
     * The id is upper-cased with Locale.ENGLISH so the activated-events lookup does not vary with
     * the device locale. A not yet activated event navigates to the sync screen with params
     * marking it as not opened from the event list and not an invitation; an activated one gets a
     * translated reopen dialog that carries the event id.
     */
    fun openEvent(eventId: String) {
        AppServices.ioScope.launch {
            val activated = AppServices.activatedEvents().isActivated(eventId.uppercase(Locale.ENGLISH))

            val syncParams = SyncParams.openedFromEventList(false)
                .isAnInvitation(false)
            val navigation = SyncFragment.createNavigation(eventId, syncParams, null)

            when {
                !activated -> view.showFragment(
                    navigation.actionId,
                    navigation.arguments,
                    false,
                    true,
                )

                else -> {
                    view.showDialog(
                        translator.translate("instantiation.already_activated"),
                        translator.translate("instantiation.reopen_activated_event"),
                        translator.translate("general.ok"),
                        translator.translate("general.cancel"),
                        eventId,
                    )
                }
            }
        }
    }

    /** The legal requirements of an event's code, to accept before the event opens. */
    fun showEventPolicies(activationCode: String, legalRequirements: ArrayList<LegalRequirement>) =
        view.showEventPolicyDialog(activationCode, legalRequirements)

    /** Takes the error off the input of a screen that has one. */
    fun clearInputErrors() {
        (view as? ActivationContract.View)?.clearErrors()
        (view as? ThirdPartyLoginContract.View)?.clearErrors()
    }

    /**
     * The page index is stored before the switch because getActivationType reads it to pick the
     * page for the shown screen; an id matching none of the six types still updates the index but
     * shows nothing.
     */
    fun navigateToLogin(activationType: String, pageIndex: Int) {
        currentPageIndex = pageIndex
        when (activationType) {
            ActivationInfo.Type.AccountLogin.id -> view.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.PublicLogin.id -> view.showActivationPublicLoginFragment()
            ActivationInfo.Type.Standard.id -> view.showActivationEmailLoginFragment()
            ActivationInfo.Type.ThirdPartyLogin.id -> view.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso.id -> view.showActivationSsoFragment()
            ActivationInfo.Type.StandardPlus.id -> view.showActivationEventLoginFragment()
        }
    }

    override fun onViewReset() {
        // to override
    }

    // Translation
    // key example: "activation.welcome_screen.welcome_fail_title"
    fun translate(key: String?) =
        if (key != null) translator.format(key, activationInfo.i18n) else translator.translate(key)

    // - Password scoring

    fun checkPasswordStrength(password: String) {
        // A cached score is reported at once; otherwise each emission of the check is paired with
        // this password in a MediatorLiveData, so the shared observer knows which text each result
        // belongs to.
        if (passwordScores.containsKey(password)) {
            val score = passwordScores[password]
            onPasswordScore(score)
        } else {
            val checkPasswordStrengthLiveData =
                ActivationDataProvider.passwordModel().checkPasswordStrength(
                    password,
                )
            val passwordStrengthLiveData =
                MediatorLiveData<Pair<String, NetworkResult<*>>>().apply {
                    addSource(checkPasswordStrengthLiveData) {
                        value = Pair(password, it)
                    }
                }
            passwordStrengthLiveData.observe(
                view.lifecycleOwner,
                passwordStrengthObserver,
            )
        }
    }

    /**
     * Scores 0, 1 and 2 map to the low, medium and strong keys and colours; null and every other
     * value, e.g. 3 or -1, take very strong. The text is shown only when the view implements
     * PasswordStrengthView, and a missing translation shows as an empty string.
     */
    fun displayPasswordScore(score: Int?) {
        // display score
        view.run {
            val (message, color) = when (score) {
                0 -> "general.password_check.low" to R.color.password_score_low
                1 -> "general.password_check.medium" to R.color.password_score_medium
                2 -> "general.password_check.strong" to R.color.password_score_strong
                else -> "general.password_check.very_strong" to R.color.password_score_very_strong
            }
            (this as? PasswordStrengthView)?.displayPasswordDescription(
                translator.translateOrNull(message) ?: "",
                color,
            )
        }
    }

    open fun onPasswordScore(score: Int?) {
        // to override
    }

    /**
     * After this, the next checkPasswordStrength call for any password requests a new score.
     */
    final override fun clearPasswordScores() {
        passwordScores.clear()
    }

    /**
     * Colours come from the theme's activationScreens node when present (button background and
     * button title font colour), else from the eventslist_nav navigation bar; both branches pass
     * themeColor and white as the fallbacks to parseColorOr and route through the overridable
     * applyButtonColors.
     */
    override fun applyTheme() {
        val theme = themeHelper.theme
        theme.activationScreens?.let {
            // backgroundColor path
            val stringButtonColor = it.path(
                "button",
            ).path("background_color").asText()
            val intButtonColor = themeHelper.parseColorOr(
                stringButtonColor,
                Color.parseColor(themeColor),
            )
            // fontcolor path
            val stringFontColor = it.path("button").path("title").path(
                "font_color",
            ).asText()
            val intFontColor = themeHelper.parseColorOr(
                stringFontColor,
                Color.WHITE,
            )
            applyButtonColors(intButtonColor, intFontColor)
        } ?: run {
            val nav = theme.getNav("eventslist_nav")
            // backgroundColor path
            val stringButtonColor = nav.path("navigation_bar").path("background_color").asText()
            val intButtonColor = themeHelper.parseColorOr(
                stringButtonColor,
                Color.parseColor(themeColor),
            )
            // fontcolor path
            val stringFontColor = nav.path("navigation_bar").path("title").path(
                "font_color",
            ).asText()
            val intFontColor = themeHelper.parseColorOr(
                stringFontColor,
                Color.WHITE,
            )
            applyButtonColors(intButtonColor, intFontColor)
        }
    }

    // - Utils

    companion object {
        /**
         * Lives in the companion, so every presenter and every caller of getLegalRequirements
         * share one list; setLegalRequirements swaps the reference rather than copying.
         */
        private var requirements: ArrayList<LegalRequirement> = ArrayList()

        /**
         * Returns the live list, so isAccepted changes made through it are what
         * allRequirementsAccepted and acceptedRequirementIds see.
         */
        fun getLegalRequirements(): ArrayList<LegalRequirement> {
            return requirements
        }

        fun setLegalRequirements(receivedLegalRequirements: ArrayList<LegalRequirement>) {
            requirements = receivedLegalRequirements
        }

        fun allRequirementsAccepted(): Boolean {
            return requirements.asSequence().all { requirement -> requirement.isAccepted }
        }

        /**
         * Clears the flags in place on the current list, so holders of the same list see the
         * reset.
         */
        fun resetRequirements() {
            requirements.forEach { requirement -> requirement.isAccepted = false }
        }

        /**
         * Duplicate ids merge in the set: three items, two accepted sharing one id, give a single
         * id. Each call also stores the ids in the activation store.
         */
        fun acceptedRequirementIds(): Set<String> {
            val ids = requirements
                .filter { requirement -> requirement.isAccepted }
                .map { legalRequirement -> legalRequirement.id }
                .toSet()
            AppServices.activationStore().storeAppLegalRequirementsAcceptedIds(ids)
            return ids
        }

        /**
         * Set by activationObserver on a successful load; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var activationInfo: ActivationInfo
        /**
         * Index into activationInfo.pages, set by navigateToLogin and read by getActivationType.
         */
        var currentPageIndex = 0

        fun isConnected(): Boolean {
            return ConnectivityHelper.isOnline()
        }

        @JvmStatic
        fun isPublicAppWithUrl(): Boolean {
            return !activationInfo.universalAppMode &&
                activationInfo.publicApp &&
                activationInfo.publicAppUrl != null
        }

        /**
         * Returns the current page only when the index is in range and the page type equals
         * defaultActivationType: with three pages and index 1, page 1 comes back if its type
         * matches, while index 3 or a mismatched type gives a new empty ActivationType().
         */
        fun getActivationType(defaultActivationType: String): ActivationInfo.ActivationType {
            return when {
                activationInfo.pages.size > currentPageIndex -> when {
                    activationInfo.pages[currentPageIndex].type == defaultActivationType -> activationInfo.pages[currentPageIndex]
                    else -> ActivationInfo.ActivationType()
                }
                else -> ActivationInfo.ActivationType()
            }
        }
    }

    // falls back to the current session's event id when the source has none
    fun eventId(): String {
        return if (source.hasEventId()) {
            source.eventId()
        } else {
            SessionHolder.current().eventId()
        }
    }
}
