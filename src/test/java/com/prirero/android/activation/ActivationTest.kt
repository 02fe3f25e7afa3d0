/*
 * Robolectric tests of the activation pages reached from the empty event list: typed and scanned
 * codes, public login, third-party login, event login, SSO, invitations, legal requirement dialogs
 * and the legal PDF cache. Each test starts its own BackendServer on a free port and points the
 * prirero.api.url property at it. The answers each test needs are set per path with backend.put or
 * putFile before the action that requests them. The helpers start the activity, walk from the
 * event list to a page picked by its tag, and poll with waitFor. Static state that outlives one
 * test, such as BaseActivationPresenter's requirement list, CameraFrames and the property itself,
 * is reset in finally blocks or in stopBackend.
 */
package com.prirero.android.activation

import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.android.qr.CameraFrames
import com.prirero.watkins.R
import common.MainApplication
import common.ServiceLocator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import shared.DialogHelper
import o.BaseActivationPresenter
import o.BroadcastManager
import o.DeepLinkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.URLEncoder

/** Activation from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    /**
     * A new server for each test, so answers set by one test never reach another.
     */
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // Port 0 lets the system choose a free port, which port() then reports for the URLs.
        backend = BackendServer.start(0)
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + backend.port() + "/api/v1/")
    }

    @After
    fun stopBackend() {
        // The activity is destroyed first, the shared state is cleared, and the server stops last.
        controller?.destroy()
        CameraFrames.clear()
        System.clearProperty("prirero.api.url")
        backend.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike AccountTest's waitFor, idle() only runs tasks already due and does not advance the
     * looper clock. Each of up to 250 rounds then sleeps 20 ms, about 5 s in all, before an
     * AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    private var controller: ActivityController<PrireRoActivity>? = null

    private fun start(): PrireRoActivity {
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // Idling after setup lets start-up navigation settle before the caller reads the screen.
        return controller!!.get().also { idle() }
    }

    private fun screen(activity: PrireRoActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Builds an absolute URL on this test's server by appending path to the API base, such as
     * "legal/documents/terms".
     */
    private fun url(path: String) = "http://127.0.0.1:" + backend.port() + "/api/v1/" + path

    /** The device's network reaches the internet (the policy dialog loads documents online). */
    private fun online() {
        val manager = MainApplication.context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * The legal requirement paths are keyed by this branding name.
     */
    private val brand get() = MainApplication.instance.brandingName

    /** The screen of an activation page, from the empty event list's add button. */
    private fun page(activity: PrireRoActivity, type: String, destination: Int, onLanding: () -> Unit = {}): Fragment {
        (screen(activity) as EventListFragment).binding.eventListAdd.performClick()
        idle()
        assertEquals(R.id.fragment_landing_page, activity.navigator.currentDestination?.id)
        // the landing page loads the app's activation pages
        waitFor { screen(activity).requireView().findViewById<View>(R.id.button).isEnabled }
        onLanding()
        screen(activity).requireView().findViewById<View>(R.id.button).performClick()
        idle()
        assertEquals(R.id.fragment_activation_list, activity.navigator.currentDestination?.id)
        // Each page's button carries the page type as its tag, such as "standard" or "sso".
        screen(activity).requireView().findViewWithTag<View>(type).performClick()
        idle()
        assertEquals(destination, activity.navigator.currentDestination?.id)
        return screen(activity)
    }

    /** The standard page activates by code. */
    private fun codeScreen(activity: PrireRoActivity): Fragment = page(activity, "standard", R.id.fragment_activation_email)

    private fun type(screen: Fragment, text: String) {
        // Idling lets any work posted by the text watchers run before the button state is read.
        screen.requireView().findViewById<EditText>(R.id.emailInput).setText(text)
        idle()
    }

    @Test
    fun anEventIsActivatedByItsTypedCodeFromTheEmptyEventList() {
        val activity = start()
        val screen = codeScreen(activity)
        val button = screen.requireView().findViewById<View>(R.id.button)
        assertFalse(button.isEnabled)
        // A code of spaces leaves the button disabled; any non-blank code enables it.
        type(screen, "   ")
        assertFalse(button.isEnabled)
        type(screen, "EXPO24")
        assertTrue(button.isEnabled)

        // the code has no legal requirements at the backend: the event's sync starts at once, and its
        // sign-in (the shared web client's), whose path is hidden, fails with the sync's error
        button.performClick()
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_sync }
        // The typed code reaches the sync screen as its activationCode.
        assertEquals("EXPO24", (screen(activity) as SyncFragment).activationCode)
        waitFor { syncError(activity) != null }
        // Only the bracketed code at the end is compared, so the message in front of it may
        // change.
        assertTrue(syncError(activity)!!.endsWith("(1154)"))
    }

    @Test
    fun aCodeOfFourCharactersOrFewerIsRefusedOnTheSyncScreen() {
        val activity = start()
        val screen = codeScreen(activity)
        // The e-mail page accepts this code; it is only refused once it reaches the sync screen.
        type(screen, "EXPO")
        screen.requireView().findViewById<View>(R.id.button).performClick()
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_sync && syncError(activity) != null }
        // The expected message is the translated text for the key plus the bracketed code, so it
        // follows the active translation.
        assertEquals(ServiceLocator.translator().translate("instantiation.invalid_activation_code") + " (1100)", syncError(activity))

        // the error's button leads back to the landing page
        val dialog = screen(activity).childFragmentManager.findFragmentByTag(DialogHelper.ErrorDialog.TAG) as DialogHelper.ErrorDialog
        (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_landing_page }
    }

    /** The message of the sync screen's error dialog, when it shows. */
    private fun syncError(activity: PrireRoActivity): String? =
        ((screen(activity) as? SyncFragment)?.childFragmentManager?.findFragmentByTag(DialogHelper.ErrorDialog.TAG) as? DialogHelper.ErrorDialog)
            ?.dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun theCodeScreenRefusesAMalformedEmailAndShowsTheFailedRequest() {
        val activity = start()
        val screen = codeScreen(activity)
        val input = screen.requireView().findViewById<EditText>(R.id.emailInput)
        val button = screen.requireView().findViewById<View>(R.id.button)
        type(screen, "ada@")
        button.performClick()
        idle()
        // A malformed address is flagged on the field at once, with no request, and the screen
        // stays put.
        assertTrue(input.error != null)
        assertEquals(R.id.fragment_activation_email, activity.navigator.currentDestination?.id)

        // an e-mail's activation request (its URL is hidden) fails: the button comes back
        type(screen, "ada@example.com")
        button.performClick()
        // A valid address clears the error and hides the button while the request runs; once the
        // request fails, the button returns and the progress bar is hidden again.
        assertNull(input.error)
        assertEquals(View.GONE, button.visibility)
        waitFor { button.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.progressBar).visibility)
        assertEquals(R.id.fragment_activation_email, activity.navigator.currentDestination?.id)
    }

    @Test
    fun aScannedCodeStartsTheEventsSync() {
        val activity = start()
        // The test navigates straight to the scan screen, skipping the pages in between.
        activity.navigator.navigate(R.id.to_fragment_activation_scan)
        idle()
        // the code has no legal requirements at the backend: the event's sync starts at once
        CameraFrames.show("EXPO24")
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_sync }
        assertEquals("EXPO24", (screen(activity) as SyncFragment).activationCode)
    }

    @Test
    fun thePublicLoginSendsItsFormAndOpensTheEventOfItsAnswer() {
        val activity = start()
        val form = page(activity, "public_login", R.id.fragment_activation_public).requireView()
        val button = form.findViewById<View>(R.id.button)
        // the page's form: the required fields hold the button, the optional one does not
        assertFalse(button.isEnabled)
        // Fields on this form are found by tags equal to their field names.
        form.findViewWithTag<EditText>("name").setText("Ada")
        idle()
        assertFalse(button.isEnabled)
        form.findViewWithTag<EditText>("email").setText("ada@example.com")
        idle()
        assertTrue(button.isEnabled)

        // a refused login shows the failure and stays on the page
        backend.put("answers/activation/public-login", mapOf("error" to "refused", "error_code" to 401))
        button.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(R.id.fragment_activation_public, activity.navigator.currentDestination?.id)

        // the answer's URL carries the event's code: its sync starts
        backend.put("answers/activation/public-login", mapOf("url" to "watkins://act?EXPO24"))
        button.performClick()
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_sync }
        assertEquals("EXPO24", (screen(activity) as SyncFragment).activationCode)
    }

    @Test
    fun aPublicLoginAnswerWithoutACodeShowsTheEmailConfirmation() {
        val activity = start()
        val form = page(activity, "public_login", R.id.fragment_activation_public).requireView()
        form.findViewWithTag<EditText>("name").setText("Ada")
        form.findViewWithTag<EditText>("email").setText("ada@example.com")
        idle()
        // An answer URL without an activation code leads to the confirmation screen, with the
        // typed address as its user_email argument.
        backend.put("answers/activation/public-login", mapOf("url" to "https://example.org/check-your-mail"))
        form.findViewById<View>(R.id.button).performClick()
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_activation_confirmation }
        assertEquals("ada@example.com", screen(activity).requireArguments().getString("user_email"))
    }

    @Test
    fun theThirdPartyLoginKeepsItsAccountAndOpensItsInvitedEvent() {
        val activity = start()
        val screen = page(activity, "third_party_login", R.id.fragment_activation_tpl)
        val form = screen.requireView()
        val button = form.findViewById<View>(R.id.continueButton)
        // The form's fields are found by their tags, login and password.
        val fields = listOf("login", "password").map { form.findViewWithTag<EditText>(it) }
        // a blank mandatory field is marked and nothing is sent
        button.performClick()
        idle()
        // Clicking with both fields blank marks exactly one of them with an error.
        assertEquals(1, fields.count { it.error != null })
        fields[0].setText("ada")
        fields[1].setText("secret")

        // a refused login shows the backend's error
        backend.put("answers/activation/tpl-login", mapOf("error" to "refused", "error_code" to 401))
        button.performClick()
        waitFor { screen.childFragmentManager.findFragmentByTag(DialogHelper.ErrorDialog.TAG) != null }
        // When the backend refuses, its error goes to the ErrorDialog, and the field errors from
        // the blank attempt are cleared.
        assertTrue(fields.all { it.error == null })

        // the signed-in account is kept, and its one invitation's event opens
        backend.put("answers/activation/tpl-login", mapOf("account_name" to "ada", "invitations" to listOf(mapOf("actcode" to "EXPO24"))))
        button.performClick()
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_sync }
        assertEquals("EXPO24", (screen(activity) as SyncFragment).activationCode)
        // The named account is now in the first value of the account repository's flow.
        assertTrue(runBlocking { ServiceLocator.accountRepository().accountsFlow().first() }.any { it.accountName == "ada" })
    }

    @Test
    fun theEventLoginOpensTheEventOfItsAnswerForItsPerson() {
        val activity = start()
        val screen = page(activity, "standard_plus", R.id.fragment_activation_event_login)
        val form = screen.requireView()
        val button = form.findViewById<View>(R.id.button)
        form.findViewById<EditText>(R.id.emailInput).setText("ada@example.com")
        idle()
        assertFalse(button.isEnabled)
        form.findViewById<EditText>(R.id.passwordInput).setText("secret")
        idle()
        assertTrue(button.isEnabled)

        // offline, nothing is sent
        button.performClick()
        idle()
        // online() has not been called yet, so the no_internet_dialog opens and the button stays
        // visible.
        assertTrue(screen.childFragmentManager.findFragmentByTag("no_internet_dialog") != null)
        assertEquals(View.VISIBLE, button.visibility)

        // a refused login shows the backend's error and gives the button back
        online()
        backend.put("answers/activation/event-login", mapOf("error" to "refused", "error_code" to 401))
        button.performClick()
        waitFor { screen.childFragmentManager.findFragmentByTag(DialogHelper.ErrorDialog.TAG) != null }
        assertEquals(View.VISIBLE, button.visibility)

        // the answer's event opens its sync, for the person it names
        backend.put("answers/activation/event-login", mapOf("code" to "EXPO24",
            "activationPlus" to mapOf("paxField" to "email", "paxValue" to "ada@example.com")))
        button.performClick()
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_sync }
        val sync = screen(activity) as SyncFragment
        assertEquals("EXPO24", sync.activationCode)
        assertEquals("ada@example.com", sync.requireArguments().getString("pax_field_value_arg"))
    }

    @Test
    @Config(shadows = [PastTheCheckSsoFragment::class])
    fun theSsoPageOpensTheIdentityProvidersPageWithTheAppsScheme() {
        val activity = start()
        val button = page(activity, "sso", R.id.fragment_activation_sso).requireView().findViewById<View>(R.id.button)
        assertTrue(button.isEnabled)
        button.performClick()
        idle()
        // The SSO page starts a view intent whose URL ends with the scheme from DeepLinkConfig.
        assertEquals("https://sso.example/login?scheme=" + DeepLinkConfig.config.getScheme(), shadowOf(activity).nextStartedActivity?.dataString)
    }

    /** The accounts the event list keeps. */
    private fun accounts() = runBlocking { ServiceLocator.accountRepository().accountsFlow().first() }.map { it.accountName }

    /**
     * An invitation, opened from its mailed link or scanned, keeps its account and opens the event
     * list, which asks for the account's invitations: that request's path is hidden, so it fails
     * and the list says so.
     */
    @Test
    fun anInvitationKeepsItsAccountAndOpensTheEventList() {
        val activity = start()
        waitFor { screen(activity) is EventListFragment }
        // The invite link reaches the running activity through newIntent, and its email parameter
        // becomes a stored account.
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("watkins://invite?email=ada@example.com&invitationToken=T1")))
        waitFor { "ada@example.com" in accounts() }
        waitFor { ShadowToast.getTextOfLatestToast() == "The invitations could not be loaded." }
        assertEquals(R.id.fragment_event_list, activity.navigator.currentDestination?.id)

        // The second route: the same kind of link read from the scan screen.
        activity.navigator.navigate(R.id.to_fragment_activation_scan)
        idle()
        CameraFrames.show("watkins://invite?email=grace@example.com&invitationToken=T2")
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_event_list && "grace@example.com" in accounts() }
    }

    /** The event's policy dialog runs from just behind its onCreate's integrity check (PastTheCheckPolicyDialog). */
    @Test
    @Config(shadows = [PastTheCheckPolicyDialog::class], instrumentedPackages = ["com.prirero.android.legalrequirements.dialog"])
    fun theLegalRequirementsOfACodeAreSeenAndAcceptedBeforeItsEventOpens() {
        backend.put("legal/requirements/$brand/EXPO24", mapOf("legalRequirements" to listOf(
            mapOf("id" to "terms", "link" to url("legal/documents/terms"), "linkLabel" to "Terms"),
            mapOf("id" to "privacy", "link" to url("legal/documents/privacy"), "linkLabel" to "Privacy"))))
        val activity = start()
        val screen = codeScreen(activity)
        type(screen, "EXPO24")
        screen.requireView().findViewById<View>(R.id.button).performClick()
        // The test waits until the dialog fragment has created its view, because the rows are read
        // from it.
        waitFor { screen.parentFragmentManager.findFragmentByTag("event_policy_dialog")?.view != null }
        val dialog = (screen.parentFragmentManager.findFragmentByTag("event_policy_dialog") as EventPolicyDialog).requireView()
        val boxes = dialog.findViewById<ViewGroup>(R.id.policy_container).getChildAt(0) as ViewGroup
        // The last child of the checkbox group is left out. Each remaining row holds its checkbox
        // at index 0 and its label at index 1.
        val rows = (0 until boxes.childCount - 1).map { boxes.getChildAt(it) as ViewGroup }
        assertEquals(listOf("Terms", "Privacy"), rows.map { (it.getChildAt(1) as TextView).text.toString() })

        // the event stays closed until every requirement is accepted
        (rows[0].getChildAt(0) as CheckBox).performClick()
        dialog.findViewById<View>(R.id.ok_button).performClick()
        idle()
        // With one of two requirements checked, OK does not leave the e-mail page.
        assertEquals(R.id.fragment_activation_email, activity.navigator.currentDestination?.id)
        (rows[1].getChildAt(0) as CheckBox).performClick()
        dialog.findViewById<View>(R.id.ok_button).performClick()
        waitFor { activity.navigator.currentDestination?.id == R.id.fragment_sync }
        assertEquals("EXPO24", (screen(activity) as SyncFragment).activationCode)
        // The accepted requirement ids are recorded by the legal requirements manager.
        assertEquals(setOf("terms", "privacy"), ServiceLocator.legalRequirementsManager.getEventLegalRequirementsAcceptedIds())
    }

    /** A policy dialog remade with its screen (a rotation) has lost what opens the event, so it closes. */
    @Test
    @Config(shadows = [PastTheCheckPolicyDialog::class], instrumentedPackages = ["com.prirero.android.legalrequirements.dialog"])
    fun aPolicyDialogRemadeWithItsScreenCloses() {
        backend.put("legal/requirements/$brand/EXPO24", mapOf("legalRequirements" to listOf(
            mapOf("id" to "terms", "link" to url("legal/documents/terms"), "linkLabel" to "Terms"))))
        val activity = start()
        val screen = codeScreen(activity)
        type(screen, "EXPO24")
        screen.requireView().findViewById<View>(R.id.button).performClick()
        waitFor { screen.parentFragmentManager.findFragmentByTag("event_policy_dialog")?.view != null }
        // recreate destroys the activity and builds a new one, restoring its fragments; the check
        // is then made on the new activity's nav host.
        controller!!.recreate()
        idle()
        val navHost = controller!!.get().supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        assertNull(navHost.childFragmentManager.findFragmentByTag("event_policy_dialog"))
    }

    /** The brand's legal requirements, loaded by the landing page, show on the code's page, whose button waits for them all. */
    @Test
    fun theBrandsLegalRequirementsAreAcceptedBeforeACodeOpensItsEvent() {
        backend.put("legal/requirements/$brand", mapOf("legalRequirements" to listOf(
            mapOf("id" to "terms", "link" to url("legal/documents/terms"), "linkLabel" to "Terms"))))
        try {
            val activity = start()
            // The wait runs on the landing page, before it is left, so the brand's requirements
            // are loaded before the code page builds its policy view.
            val screen = page(activity, "standard", R.id.fragment_activation_email) {
                waitFor { BaseActivationPresenter.getLegalRequirements().isNotEmpty() }
            }
            type(screen, "EXPO24")
            val button = screen.requireView().findViewById<View>(R.id.button)
            assertFalse(button.isEnabled)
            val boxes = screen.requireView().findViewById<ViewGroup>(R.id.prireRoPolicyContainer).getChildAt(0) as ViewGroup
            ((boxes.getChildAt(0) as ViewGroup).getChildAt(0) as CheckBox).performClick()
            assertTrue(button.isEnabled)
            button.performClick()
            waitFor { activity.navigator.currentDestination?.id == R.id.fragment_sync }
        } finally {
            // the presenters' list is shared by the whole run
            BaseActivationPresenter.setLegalRequirements(ArrayList())
        }
    }

    @Test
    fun aRequirementsLabelOpensItsDocument() {
        val activity = start()
        // The requirement is built in place, so this test sets no backend answer for it.
        val requirements = arrayListOf(LegalRequirement().also { it.id = "terms"; it.link = url("legal/documents/terms"); it.linkLabel = "Terms" })
        // The listener object overrides nothing, so only the view building and the label's click
        // are exercised.
        val view = PrireRoPolicyCreator(activity, object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {}).createPrireRoPolicyView(requirements) as ViewGroup
        online()
        (view.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(PolicyDialog.TAG) as PolicyDialog
        assertEquals(url("legal/documents/terms"), shadowOf(dialog.requireView().findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun theShowLegalRequirementsFunctionOpensTheDocument() {
        val activity = start()
        online()
        val url = url("legal/documents/privacy")
        // The function's parameters are URL-encoded JSON whose "url" field holds the document to
        // open.
        val target = "prirero://showlegalrequirements?" + URLEncoder.encode("""{"url":"$url"}""", "UTF-8")
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", target))
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(PolicyDialog.TAG) as PolicyDialog
        assertEquals(url, shadowOf(dialog.requireView().findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
    }

    /** The share item of a document with its cached PDF hands the PDF on as a content URI it can read. */
    @Test
    fun aDocumentsCachedPdfIsSharedAsAReadableContentUri() {
        val activity = start()
        val language = java.util.Locale.getDefault().language
        // The PDF link is stored for the device's current language, so the dialog finds a cached
        // PDF to share.
        ServiceLocator.cachedLegalDocumentsStoreManager().storePdfLinks(brand, arrayOf(CachedLegalPdfLink(language, url("legal/pdf/terms.pdf"))))
        // Cached PDFs are named language, underscore, then the link's file name.
        File(ServiceLocator.legalRequirementsManager.getCacheDir(), language + "_terms.pdf").writeText("%PDF terms")
        online()
        PolicyDialog.newInstance("Terms", url("legal/documents/terms")).show(activity.supportFragmentManager, PolicyDialog.TAG)
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(PolicyDialog.TAG) as PolicyDialog
        // Item id 0 is the toolbar's share item.
        dialog.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(0, 0)
        // The started intent is a chooser, and EXTRA_INTENT holds the actual share intent.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("content", shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
        // The share intent grants read access, so the receiving app can open the content URI.
        assertTrue(shared.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    /** Each cached legal PDF is asked for, also after one the server gave no ETag for. */
    @Test
    fun eachCachedLegalPdfIsAskedForPastOneWithoutAnETag() {
        // a.pdf is stored with NO_ETAG, and only b.pdf is served. The test checks that the request
        // loop still reaches b.pdf after a.pdf.
        val store = CachedLegalDocumentsStoreManager().apply { storeETag("en_a.pdf", LegalRequirementsManagerImpl.NO_ETAG) }
        backend.putFile("legal/pdf/b.pdf", "%PDF b".toByteArray(), "application/pdf")
        val manager = ServiceLocator.legalRequirementsManager
        manager.makePdfDocumentRequest(arrayListOf(CachedLegalPdfLink("en", url("legal/pdf/a.pdf")), CachedLegalPdfLink("de", url("legal/pdf/b.pdf"))), store)
        // The German link's file lands as de_b.pdf, following the language-underscore-name
        // pattern.
        waitFor { File(manager.getCacheDir(), "de_b.pdf").exists() }
    }

    /** A PDF request the server does not answer with the PDF keeps the cached PDF and its ETag. */
    @Test
    fun aPdfRequestAnsweredWithAnErrorKeepsTheCachedPdf() {
        // The cached a.pdf has ETag v1, and the server serves nothing at its path, so the response
        // below is not the PDF.
        val store = CachedLegalDocumentsStoreManager().apply { storeETag("en_a.pdf", "v1") }
        val manager = ServiceLocator.legalRequirementsManager
        val pdf = File(manager.getCacheDir(), "en_a.pdf").apply { writeText("%PDF cached") }
        // The request runs synchronously on the test thread through the app's HTTP client.
        val response = ServiceLocator.httpClient().newCall(okhttp3.Request.Builder().url(url("legal/pdf/a.pdf")).build()).execute()
        manager.manageCachedPdfDocumentResponse(CachedLegalPdfLink("en", url("legal/pdf/a.pdf")), response, store)
        // Both the cached file's content and its ETag are unchanged.
        assertEquals("%PDF cached", pdf.readText())
        assertEquals("v1", store.getETag("en_a.pdf"))
    }

    /** The brand's cached legal documents, answered without an ETag, bring their PDFs down. */
    @Test
    fun theCachedLegalDocumentsWithoutAnETagBringTheirPdfsDown() {
        // The cache-all answer has no document links and one PDF for English, and no ETag is set
        // for it.
        backend.put("legal/documents/$brand/cache-all", mapOf("listOfLinks" to emptyMap<String, Any>(), "listOfPdf" to mapOf("en" to url("legal/pdf/terms.pdf"))))
        backend.putFile("legal/pdf/terms.pdf", "%PDF terms".toByteArray(), "application/pdf")
        val manager = ServiceLocator.legalRequirementsManager
        manager.makeCachedLegalDocumentRequest(brand, ActivationTest::class.java.name)
        // The PDF is stored under its language and file name, en_terms.pdf.
        waitFor { File(manager.getCacheDir(), "en_terms.pdf").exists() }
    }
}
