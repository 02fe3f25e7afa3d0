/*
 * Robolectric tests that drive the account screens through their widgets: login landing, e-mail
 * step, sign-up, login, password reset, password change and the stored-accounts dialog. They run
 * against the local HTTP server held by BackendTest.server, which stays the same for the whole
 * run. The helpers chain together. openAccountLanding starts the activity online and clicks
 * through the event list, landing page and activation list. openAccountLogin takes one step more.
 * signUp creates an account and then destroys its activity, so the next step can start a fresh
 * one. All waiting goes through waitFor, which advances the main looper's clock and also sleeps in
 * real time, so that answers from network threads can arrive. Each sign-up uses an e-mail address
 * of its own.
 */
package com.prirero.android.activation

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.Fragment
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.PrireRoActivity
import com.prirero.android.data.BackendTest
import com.prirero.android.eventlist.EventListFragment
import com.prirero.watkins.R
import common.MainApplication
import common.ServiceLocator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.AccountsDialog
import o.BaseActivationPresenter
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The account screens from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Holds whichever activity the test last built, so that close() can tear it down; it stays
     * null in tests that build none.
     */
    private var controller: ActivityController<PrireRoActivity>? = null

    // o.ApiScope fixes the account URLs when it first loads, so these tests use the run's one backend.
    @Before
    fun pointAtBackend() {
        // The port is read from the shared server; the URL ends with "/api/v1/", so request paths
        // are appended to it.
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + BackendTest.server.port() + "/api/v1/")
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        System.clearProperty("prirero.api.url")
    }

    /**
     * Each of up to 300 rounds advances the looper clock by 50 ms, runs what became due, checks,
     * then sleeps 20 ms of real time. That gives about 15 s of looper time and 6 s of wall time
     * before an AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /**
     * The shadow connectivity manager then reports the internet capability for the active network,
     * so code that checks connectivity before a request goes ahead.
     */
    private fun online() {
        val manager = MainApplication.context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * Set by each helper or test that builds the activity; the helpers below read it without being
     * passed it.
     */
    private lateinit var activity: PrireRoActivity

    /**
     * Both !! throw while no nav host or shown fragment exists, and waitFor does not catch that,
     * so it is only called once the activity is set up.
     */
    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!.childFragmentManager.primaryNavigationFragment!!

    private fun destination() = activity.navigator.currentDestination?.id

    /**
     * The lookup is confined to the current screen's view, so ids shared by many screens, such as
     * button and emailInput, resolve to the visible one.
     */
    private fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    /**
     * setText fires the screen's text watchers at once, so the button state that depends on the
     * text can be checked right after.
     */
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /**
     * Every account screen here uses R.id.button as its main action, so one helper serves all of
     * them.
     */
    private fun press() = view<Button>(R.id.button).performClick()

    /** From the empty event list: the add button, the landing page, the list of pages, the account page's landing. */
    private fun openAccountLanding() {
        // The network is made available before the activity is built, so the first screens already
        // see it.
        online()
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        activity = controller!!.get()
        waitFor { screen() is EventListFragment }
        (screen() as EventListFragment).binding.eventListAdd.performClick()
        // The landing page's button only enables once it has what it needs, so waiting on it keeps
        // the click from landing on a disabled button.
        waitFor { destination() == R.id.fragment_landing_page && view<Button>(R.id.button).isEnabled }
        press()
        waitFor { destination() == R.id.fragment_activation_list }
        val buttons = view<LinearLayout>(R.id.activationButtons)
        // The tags are checked in order because the next line clicks child 1 by position, which
        // must be account_login.
        assertEquals(listOf("standard", "account_login", "standard_plus", "sso", "public_login", "third_party_login"), (0 until buttons.childCount).map { buttons.getChildAt(it).tag })
        buttons.getChildAt(1).performClick()
        waitFor { destination() == R.id.fragment_account_login_landing && view<Button>(R.id.button).isEnabled }
    }

    /** The account's login: "log in manually" on its landing. */
    private fun openAccountLogin() {
        openAccountLanding()
        view<View>(R.id.loginManually).performClick()
        waitFor { destination() == R.id.fragment_account_login }
    }

    /** The landing's button asks the e-mail for a magic link: the standard page as the account's (its request stops at its hidden URL). */
    @Test
    fun theAccountLandingAsksTheEmailForAMagicLink() {
        openAccountLanding()
        press()
        waitFor { destination() == R.id.fragment_activation_email }
        // The is_account_activation flag is what turns the standard e-mail page into the account's
        // variant.
        assertTrue(screen().requireArguments().getBoolean("is_account_activation"))
    }

    /** The e-mail step: an existing account goes on to its password, a new one to sign-up. */
    private fun enterEmail(email: String, next: Int) {
        type(R.id.emailInput, email)
        press()
        // Waiting on both the destination and the "email" argument ensures that the new screen,
        // carrying the typed address, is the one shown.
        waitFor { destination() == next && screen().arguments?.getString("email") == email }
    }

    private fun signUp(email: String, password: String) {
        openAccountLogin()
        enterEmail(email, R.id.fragment_account_sign_up)
        type(R.id.passwordInput, password)
        type(R.id.passwordConfirmationInput, password)
        // The sign-up button only enables once both password fields hold the same text, as
        // theEmailStepAndTheSignUpCheckTheirInput shows.
        waitFor { view<Button>(R.id.button).isEnabled }
        press()
        waitFor { destination() == R.id.fragment_activation_confirmation }
        // The activity is torn down here, and the next openAccountLogin builds and assigns a new
        // controller, so the test continues from a fresh start.
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun anAccountIsSignedUpThenSignedInAndAWrongPasswordIsRefused() {
        signUp("ada@example.com", "Analytical-1843")

        openAccountLogin()
        enterEmail("ada@example.com", R.id.fragment_account_login)
        type(R.id.passwordInput, "wrong")
        press()
        // A refused password is shown as an error on the field, while the button and the
        // forgot-password link stay visible.
        waitFor { view<EditText>(R.id.passwordInput).error != null }
        assertEquals(View.VISIBLE, view<Button>(R.id.button).visibility)
        assertEquals(View.VISIBLE, view<TextView>(R.id.forgotPassword).visibility)

        // the right password is taken; the account's invitations are asked for next (a hidden path),
        // and when that fetch fails the form comes back without a password error
        type(R.id.passwordInput, "Analytical-1843")
        // The old error is cleared first, so that the assertNull below only reflects what the
        // second attempt does.
        view<EditText>(R.id.passwordInput).error = null
        press()
        // The test waits a fixed 40 rounds instead of using waitFor, because it checks that no
        // error appears within about 2 s of looper time.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertNull(view<EditText>(R.id.passwordInput).error)
        assertEquals(View.VISIBLE, view<Button>(R.id.button).visibility)
    }

    @Test
    fun aPasswordResetMailGoesOutForAnAccountOnly() {
        signUp("grace@example.com", "Compiler-1952")

        openAccountLogin()
        enterEmail("grace@example.com", R.id.fragment_account_login)
        view<TextView>(R.id.forgotPassword).performClick()
        waitFor { destination() == R.id.fragment_account_password_reset }
        assertEquals("grace@example.com", view<EditText>(R.id.emailInput).text.toString())

        // a malformed address is refused before any request
        type(R.id.emailInput, "grace")
        press()
        // The check runs on press with no request and no waiting, so the error is already set; the
        // text is matched word for word.
        assertEquals("Enter a valid e-mail address.", view<EditText>(R.id.emailInput).error.toString())

        // an address without an account: the backend refuses, the button comes back
        type(R.id.emailInput, "nobody@example.com")
        press()
        // The refusal shows only as a toast, matched by its exact text.
        waitFor { ShadowToast.getTextOfLatestToast() == "Error, check your email and try again :(" }
        assertEquals(View.VISIBLE, view<Button>(R.id.button).visibility)

        type(R.id.emailInput, "grace@example.com")
        press()
        waitFor { destination() == R.id.fragment_activation_confirmation }
    }

    @Test
    fun theEmailStepAndTheSignUpCheckTheirInput() {
        openAccountLogin()
        val button = view<Button>(R.id.button)
        // With no text the button is disabled, and whitespace alone counts as no text. Any other
        // text enables it, and the address format is only judged on press.
        assertFalse(button.isEnabled)
        type(R.id.emailInput, "   ")
        assertFalse(button.isEnabled)
        type(R.id.emailInput, "not-an-address")
        assertTrue(button.isEnabled)
        press()
        assertTrue(view<EditText>(R.id.emailInput).error != null)
        // A rejected format keeps the screen on the login destination.
        assertEquals(R.id.fragment_account_login, destination())

        enterEmail("new@example.com", R.id.fragment_account_sign_up)
        type(R.id.passwordInput, "Secret-1")
        type(R.id.passwordConfirmationInput, "Secret-2")
        // The match label follows the confirmation field, switching between "Passwords must match"
        // and "Match" as either password changes.
        waitFor { view<TextView>(R.id.passwordMatch).text == "Passwords must match" }
        assertFalse(view<Button>(R.id.button).isEnabled)
        type(R.id.passwordConfirmationInput, "Secret-1")
        waitFor { view<TextView>(R.id.passwordMatch).text == "Match" }
        assertTrue(view<Button>(R.id.button).isEnabled)
        // a blank password is never sent
        type(R.id.passwordInput, " ")
        // A one-space password switches the description to the length rule, so spaces alone are
        // treated as no password.
        assertEquals("The password must be at least 5 characters long", view<TextView>(R.id.passwordDescription).text.toString())
    }

    /** A sign-up page that requires consent shows the brand's legal requirements and waits for them. */
    @Test
    fun aSignUpThatRequiresConsentWaitsForTheLegalRequirements() {
        val brand = MainApplication.instance.brandingName
        // The brand-wide requirements path is keyed by brandingName, and the answer lists one
        // requirement with its document link and label.
        BackendTest.server.put("legal/requirements/$brand", mapOf("legalRequirements" to listOf(
            mapOf("id" to "terms", "link" to "http://127.0.0.1:" + BackendTest.server.port() + "/api/v1/legal/documents/terms", "linkLabel" to "Terms"))))
        try {
            openAccountLogin()
            // The landing page loads the brand's requirements into BaseActivationPresenter's
            // static list; waiting here makes sure sign-up will see them.
            waitFor { BaseActivationPresenter.getLegalRequirements().isNotEmpty() }
            val info = BaseActivationPresenter.activationInfo
            // Only the account_login page is copied with requireLegalConsent set; all other pages
            // are kept as they are.
            BaseActivationPresenter.activationInfo = info.copy(pages = info.pages.map {
                if (it.type == "account_login") it.copy(requireLegalConsent = true) else it
            })
            enterEmail("consent@example.com", R.id.fragment_account_sign_up)
            // One requirement gives one row in the policy container.
            assertEquals(1, view<LinearLayout>(R.id.prireRoPolicyContainer).childCount)
            type(R.id.passwordInput, "Consent-2024")
            type(R.id.passwordConfirmationInput, "Consent-2024")
            waitFor { view<TextView>(R.id.passwordMatch).text == "Match" }
            // The button stays disabled even though the passwords match, because the consent box
            // is still unchecked.
            assertFalse(view<Button>(R.id.button).isEnabled)
        } finally {
            // The requirement is deleted from the backend and the static list is emptied, so that
            // other tests in the same process see neither; a failing DELETE is ignored.
            runCatching { runBlocking { common.ApiClient().request("DELETE", "legal/requirements/$brand") } }
            BaseActivationPresenter.setLegalRequirements(ArrayList())
        }
    }

    @Test
    fun theAccountsListShowsTheStoredAccountsAndForgetsADeletedOne() {
        runBlocking {
            // The accounts are stored before the activity starts, so the dialog reads them from
            // the repository.
            ServiceLocator.repository.saveAccount(DBAccount("ada@example.com"))
            ServiceLocator.repository.saveAccount(DBAccount("grace@example.com"))
        }
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        activity = controller!!.get()
        waitFor { screen() is EventListFragment }
        val list = screen() as EventListFragment
        (list.binding.eventsToolbar.menu as MenuBuilder).performItemAction(list.accountsButton, 0)
        val dialog = ShadowDialog.getLatestDialog() as AccountsDialog
        val rows = dialog.findViewById<LinearLayout>(R.id.content)!!
        // The rows are filled after the dialog opens, so the test waits until both are present.
        waitFor { rows.childCount == 2 }
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.account).text.toString() }
        // The rows are compared as a set, because their order is not asserted.
        assertEquals(setOf("ada@example.com", "grace@example.com"), names.toSet())

        // a delete asks first; its confirmation forgets the account and closes the list
        rows.getChildAt(names.indexOf("grace@example.com")).findViewById<View>(R.id.trash).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Each round reads the flow's current first value, until only the remaining account is
        // stored.
        waitFor { runBlocking { ServiceLocator.repository.accountsFlow().first() }.map { it.accountName } == listOf("ada@example.com") }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theResetLinkOpensTheNewPasswordScreenWhenItStartsTheApp() {
        controller = Robolectric.buildActivity(PrireRoActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("watkins://password-reset?resetPasswordToken=t-cold"))).setup()
        activity = controller!!.get()
        waitFor { destination() == R.id.fragment_account_password_change }
        // Another 500 ms of looper time passes before the destination is checked again, which
        // shows that later start-up navigation does not replace the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(R.id.fragment_account_password_change, destination())
        // The link's resetPasswordToken query value reaches the screen as its "token" argument.
        assertEquals("t-cold", screen().requireArguments().getString("token"))
    }

    @Test
    fun theMailedResetLinkSetsANewPasswordOnce() {
        signUp("ada.l@example.com", "Engine-1842")
        openAccountLogin()
        enterEmail("ada.l@example.com", R.id.fragment_account_login)
        view<TextView>(R.id.forgotPassword).performClick()
        waitFor { destination() == R.id.fragment_account_password_reset }
        // The reset screen is prefilled with the address, so pressing sends it as is.
        press()
        waitFor { destination() == R.id.fragment_activation_confirmation }

        // the mailed link opens the new password's screen; the passwords must match
        val link = "watkins://password-reset?resetPasswordToken=" + BackendTest.server.mailedResetToken("ada.l@example.com")
        // newIntent delivers the link to the running activity, unlike the launch-intent path in
        // the previous test.
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        waitFor { destination() == R.id.fragment_account_password_change }
        type(R.id.passwordInput, "Difference-1822")
        type(R.id.passwordConfirmationInput, "Difference-1823")
        // Differing passwords keep the button disabled; the check runs on each setText, so no
        // waiting is needed.
        assertFalse(view<Button>(R.id.button).isEnabled)
        type(R.id.passwordConfirmationInput, "Difference-1822")
        assertTrue(view<Button>(R.id.button).isEnabled)
        press()
        // A successful change returns to the account's login landing.
        waitFor { destination() == R.id.fragment_account_login_landing }
        view<View>(R.id.loginManually).performClick()
        waitFor { destination() == R.id.fragment_account_login }

        // the old password is refused now
        enterEmail("ada.l@example.com", R.id.fragment_account_login)
        type(R.id.passwordInput, "Engine-1842")
        press()
        waitFor { view<EditText>(R.id.passwordInput).error != null }

        // the link is used up: a second change is refused
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        waitFor { destination() == R.id.fragment_account_password_change }
        type(R.id.passwordInput, "Another-1")
        type(R.id.passwordConfirmationInput, "Another-1")
        press()
        // A second use of the same token is refused with an AlertDialog, and the button comes
        // back.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(View.VISIBLE, view<Button>(R.id.button).visibility)
    }
}
