package com.prirero.android

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import o.BaseActivity
import o.AppLockManager
import o.LockDialogs
import o.LockTimeoutListener
import o.BroadcastManager
import o.EventSession
import o.ResetCodeStore
import o.PrireRoUri
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.databinding.ActivityPrireroBinding
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import kotlinx.coroutines.launch
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragment
import com.prirero.android.utils.ObjectMapperFactory
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import shared.AppStore
import shared.AppServices
import shared.DialogHelper
import shared.Session
import shared.normalizeCode
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import shared.SpotManMenuViewModel
import com.prirero.watkins.R

/** The launcher activity: every screen of the app stands in its layout. */
open class PrireRoActivity : BaseActivity() {

    lateinit var binding: ActivityPrireroBinding

    /** Navigates between the screens of the nav graph (FeedHelper.openPlayer calls it). */
    lateinit var navigator: NavController

    /** The web page's file chooser waiting for the picked files (SpotWebView). */
    var fileCallback: ValueCallback<Array<Uri>>? = null

    /** The files last picked for a web page, which its photo upload sends. */
    var fileUris: Array<Uri>? = null

    /** The progress shown over the screens while a function asks for it (ShowLoadingIndicatorFunction). */
    private val loadingIndicator: ProgressBar by lazy {
        ProgressBar(this).also { binding.activityContainer.addView(it, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)) }
    }

    fun setLoadingIndicator(enabled: Boolean) {
        loadingIndicator.isVisible = enabled
    }

    private var storagePermissionCallback: ((Boolean) -> Unit)? = null

    /** Tells [callback] whether the app may read the storage, asking the user first when needed. */
    fun askStoragePermission(callback: (Boolean) -> Unit) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
        } else {
            storagePermissionCallback = callback
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            storagePermissionCallback?.invoke(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            storagePermissionCallback = null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_REQUEST) {
            fileUris = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            fileCallback?.onReceiveValue(fileUris)
            fileCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrireroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHost = supportFragmentManager.findFragmentById(R.id.main_constraint_layout) as NavHostFragment?
            ?: PrireRoNavHostFragment().apply { arguments = NavHostFragment.create(R.xml.nav_graph).arguments }.also {
                supportFragmentManager.beginTransaction().replace(R.id.main_constraint_layout, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        navigator = navHost.navController
        BroadcastManager.getInstance(this).registerReceiver(functionReceiver, IntentFilter(EXECUTE_FUNCTION))
        EventSession.getInstance().stateLiveData.observe(this) { current ->
            showBottomNavigation()
            // an event opened while the activity is in front; otherwise onResume shows the locks
            if (current && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) showLocks()
        }
        openNotification(intent)
        openResetLink(intent)
        openPasswordResetLink(intent)
        openInvitationLink(intent)
        openActivationLink(intent)
    }

    override fun onResume() {
        super.onResume()
        if (EventSession.getInstance().hasCurrentEvent) showLocks()
    }

    /**
     * The current event's lock (set one, or enter it), and the app lock once its expiration time
     * has passed (LockTimeoutListener, over the app lock's properties).
     */
    private fun showLocks() {
        LockDialogs.showLockIfNeeded(supportFragmentManager)
        app.AppLockDependencies.lockRepository().loadProperties(LockTimeoutListener(AppLockManager.getInstance(), supportFragmentManager))
    }

    /**
     * Shows the bottom bar of the current event, the items of its manifest's "bottom_navigation"
     * data source, in the activity's bottom container; without one no bar is shown.
     */
    private fun showBottomNavigation() {
        @Suppress("UNCHECKED_CAST")
        val ds = EventSession.getInstance().currentEvent?.manifest?.get(BottomNavigationNavFragment.TAG) as? Map<String, Any?>
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(BottomNavigationNavFragment.TAG)?.let { transaction.remove(it) }
        ds?.let { transaction.add(R.id.flBottomNavigation, BottomNavigationNavFragment.newInstance(it), BottomNavigationNavFragment.TAG) }
        transaction.commitAllowingStateLoss()
    }

    /**
     * The side menu's doc: the enum nav among the event's local documents (the menu's own key is
     * hidden, so it is found by its nav type).
     */
    private fun sideMenuDoc(): EnumNavDoc? = AppStore.getInstance().getDocuments().values
        .firstOrNull { (it as? Map<*, *>)?.get("navtype") == NavDirectionsType.EnumNav.navString }
        ?.let { ObjectMapperFactory.getMapper().convertValue(it, EnumNavDoc::class.java) }

    /** The toolbar's menu button, while the event has a side menu. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (sideMenuDoc() != null) {
            menu.add(Menu.NONE, R.id.side_menu, Menu.NONE, R.string.side_menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.side_menu) {
            sideMenuDoc()?.let { openSideMenu(it) }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Shows the side menu of [navDoc] over the screens; it closes itself when dismissed or a row is tapped. */
    fun openSideMenu(navDoc: EnumNavDoc) {
        ViewModelProvider(this)[SpotManMenuViewModel::class.java].show(true)
        val menu = SpotManMenuComposeFragment().apply { arguments = bundleOf("nav_doc" to navDoc) }
        supportFragmentManager.beginTransaction().replace(R.id.activityContainer, menu, SIDE_MENU).commitNow()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openNotification(intent)
        openResetLink(intent)
        openPasswordResetLink(intent)
        openInvitationLink(intent)
        openActivationLink(intent)
    }

    /**
     * An activation link (`act?CODE`) opens its event as a typed or scanned code does: the code's
     * legal requirements are accepted first, then its sync opens; an empty code does nothing.
     */
    private fun openActivationLink(intent: Intent?) {
        if (PrireRoIntent(intent).type != PrireRoIntent.PrireRoIntentType.ACTIVATION) return
        val code = ActivationIntent(intent).activationCode
        if (code.isEmpty()) return
        fun openSync() {
            val sync = SyncFragment.createNavigation(code, SyncParams.openedFromEventList(false).isAnInvitation(false), null)
            navigator.navigate(sync.actionId, sync.arguments, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
        }
        AppServices.legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(Session.current.brand, code.normalizeCode(),
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) =
                    EventPolicyDialog.newInstance { openSync() }.apply { arguments = bundleOf("legal_requirements" to legalRequirements) }
                        .show(supportFragmentManager, "event_policy_dialog")

                override fun onDownloadFailed(error: Throwable) =
                    DialogHelper.showError(supportFragmentManager, 1721, "general.operation_failed", null, null)

                override fun onDownloadMissing() = openSync()
            }, PrireRoActivity::class.java.simpleName)
    }

    /**
     * An invitation link (`invite?email=...&invitationToken=...`, the invitation a scanned code
     * also carries) keeps its account as a scanned invitation does, then opens the event list,
     * which asks for the account's invitations.
     */
    private fun openInvitationLink(intent: Intent?) {
        if (PrireRoIntent(intent).type != PrireRoIntent.PrireRoIntentType.INVITATION) return
        val link = InvitationIntent(intent)
        if (link.email.isEmpty() || link.invitationToken.isEmpty()) return
        lifecycleScope.launch {
            shared.AppServices.accountRepository.saveAccount(
                DBAccount(link.email, DBAccount.Type.Email, shared.Session.current.brand, twilioToken = link.invitationToken))
            navigator.navigate(EventListFragment.toEventListDirections(false),
                NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build())
        }
    }

    /** An account's password reset link (`password-reset?resetPasswordToken=...`, mailed by its reset) asks the new password. */
    private fun openPasswordResetLink(intent: Intent) {
        val link = AccountLoginPasswordRecoveryIntent(intent)
        if (link.type != PrireRoIntent.PrireRoIntentType.PASSWORD_RECOVERY) return
        navigator.navigate(R.id.to_fragment_account_password_change, Bundle().apply { putString("token", link.resetPasswordToken) })
    }

    /** An app lock reset link (`resetAppLock?token=...&email=...`, e-mailed by the lock screen's reset) resets the lock. */
    private fun openResetLink(intent: Intent?) {
        val link = ResetAppLockIntent(intent ?: return)
        if (link.type != PrireRoIntent.PrireRoIntentType.RESET_APP_LOCK) return
        ResetCodeStore.lock.keep(link)
        AppLockManager.getInstance().resetCode(link, supportFragmentManager)
    }

    /** A tapped notification (NotificationHelper's intent) runs the script it carries, with its message. */
    private fun openNotification(intent: Intent?) {
        if (intent?.action != "com.prirero.android.notification") return
        val script = intent.getSerializableExtra("app_script") as? AppScriptInfo ?: return
        NotificationHelper.executeScript(script, "message_info", intent.getSerializableExtra("message_info"))
    }

    override fun onDestroy() {
        BroadcastManager.getInstance(this).unregisterReceiver(functionReceiver)
        super.onDestroy()
    }

    /**
     * Runs the `prirero://` function target that list rows and notification events broadcast
     * (action com.prirero.android.EXECUTE_PRIRERO_FUNCTION, extra "target"), or the action map
     * (extra "action") that the bottom bar's items dispatch, on the shown screen.
     */
    private val functionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("UNCHECKED_CAST")
            val uri = intent.getStringExtra("target")?.let { PrireRoUri.parse(it) }
                ?: (intent.getSerializableExtra("action") as? Map<String, Any>)?.let { PrireRoUri.fromMap(it) } ?: return
            val navHost = supportFragmentManager.findFragmentById(R.id.main_constraint_layout) ?: return
            uri.createFunction().execute(navHost.childFragmentManager.primaryNavigationFragment ?: navHost)
        }
    }

    companion object {
        /** The request code SpotWebView starts the file chooser with. */
        private const val FILE_CHOOSER_REQUEST = 1004
        private const val STORAGE_PERMISSION_REQUEST = 1005
        const val EXECUTE_FUNCTION = "com.prirero.android.EXECUTE_PRIRERO_FUNCTION"
        const val SIDE_MENU = "side_menu"
    }
}
