/*
 * Shows a dialog listing the user's accounts and installed events, with a trash icon on each row
 * for removal. The constructor inflates the layout, registers two observers on the view model's
 * account and event streams, themes the toolbar and sets the content view. Each emission clears
 * its container and rebuilds one row per item. onAccountClicked opens a confirmation alert, and
 * handleAccountClick removes the row, notifies the view model and dismisses. Dismissing
 * unregisters both observers, so they stay registered only while the dialog is open.
 */
package o

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.watkins.R
import androidx.appcompat.app.AppCompatDialog as BaseDialog
import androidx.fragment.app.FragmentActivity as HostActivity
import androidx.lifecycle.Observer
import common.AlertDialogBuilder

class AccountsDialog(private val viewModel: EventListViewModel, context: Context) :
    BaseDialog(context), DialogInterface.OnDismissListener, AccountViewBinder, app.AccountsHandler {
    private val stringResolver: StringResolver = StringRepository.instance()
    private val toolbar: Toolbar
    private val accountsObserver: Observer<List<DBAccount>>
    private val eventsObserver: Observer<List<PrireRoEvent>>
    private lateinit var eventsContainer: LinearLayout
    /**
     * Event rows keyed by eid followed by pid, so eid "a" with pid "7" gives "a7". A later row
     * with the same key replaces the earlier entry.
     */
    private val eventViews: MutableMap<String, View> = HashMap()
    private lateinit var accountsContainer: LinearLayout
    private val rootView: View
    /**
     * Runs through the listener set in the constructor. Removing both observers stops emissions
     * from rebuilding rows in a dismissed dialog and drops the streams' references to the lambdas
     * that capture this dialog.
     */
    public override fun onDismiss(dialog: DialogInterface?) {
        viewModel.accounts.removeObserver(accountsObserver)
        viewModel.events.removeObserver(eventsObserver)
    }

    init {
        // Each emission replaces every account row, so the container mirrors only the latest list;
        // an empty list leaves it empty.
        accountsObserver = Observer { accounts: List<DBAccount>? ->
            accountsContainer.removeAllViews()
            for(account: DBAccount in accounts!!) {
                val inflater: LayoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val accountView: View = inflater.inflate(R.layout.delete_account_row, null)
                val accountNameView: TextView = accountView.findViewById(R.id.account)
                val trashView: ImageView = accountView.findViewById(R.id.trash)
                // The description includes the account name, so accessibility services announce
                // which account the trash icon deletes.
                val description: String = "delete " + account.accountName
                trashView!!.contentDescription = description
                val color: Int = ColorResolver.getColor(getContext(), R.color.black)
                // MULTIPLY with black darkens every pixel of the icon to black, whatever its
                // original colors.
                trashView.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                accountNameView!!.text = account.accountName
                // Each row gets its own listener, bound to this dialog, the row view and that
                // row's account.
                trashView.setOnClickListener(AccountClickListener(this, accountView, account))
                accountsContainer.addView(accountView)
            }
        }

        // Works like the accounts observer: the event rows are rebuilt from scratch on each
        // emission.
        eventsObserver = Observer { events: List<PrireRoEvent>? ->
            eventsContainer.removeAllViews()
            for(prireRoEvent: PrireRoEvent in events!!) {
                val inflater: LayoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val eventView: View = inflater.inflate(R.layout.delete_event_row, null)
                val eventNameView: TextView = eventView.findViewById(R.id.event_name)
                val infoView: TextView = eventView.findViewById(R.id.info)
                val infoView2: TextView = eventView.findViewById(R.id.info2)
                val trashView: ImageView = eventView.findViewById(R.id.trash)
                val color: Int = ColorResolver.getColor(getContext(), R.color.black)
                trashView!!.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                // The title falls back to the eid, or to an empty string when eid is null. An
                // event whose description has a "title" key shows the localized title instead.
                var eventTitle: String = prireRoEvent.eid ?: ""
                if(prireRoEvent.eventDescription?.containsKey("title") == true) {
                    eventTitle = stringResolver.localizeFrom("title", prireRoEvent.eventDescription)
                }

                eventNameView!!.text = eventTitle
                trashView.setOnClickListener({ view: View ->
                    val activity = ActivityFinder.findActivity(view) as? HostActivity
                    activity?.let { _activity: HostActivity ->
                        RemoveInstalledEventDialog(viewModel, prireRoEvent)
                                .show(_activity.supportFragmentManager, "remove_installed_event_dialog")
                    }
                })
                // Each tap on the info view flips the second info line between GONE and VISIBLE.
                infoView!!.setOnClickListener { _: View -> toggleVisibility(infoView2) }
                val key: String = prireRoEvent.eid + prireRoEvent.pid
                eventViews[key] = eventView
                eventsContainer.addView(eventView)
            }
        }

        // The listener is registered before the observers, so any dismissal goes through onDismiss
        // and unregisters them.
        setOnDismissListener(this)
        rootView = LayoutInflater.from(context).inflate(R.layout.account_dialog, null, false)
        val titleView: TextView = rootView.findViewById(R.id.title)
        titleView.setText(stringResolver.localize("accounts.title"))
        val installedTitleView: TextView = rootView.findViewById(R.id.installed_title)
        installedTitleView.text = stringResolver.localize("accounts.installed_title")
        // Both lateinit containers are assigned before the observers are registered. An emission
        // delivered at registration therefore finds them initialized and does not throw.
        accountsContainer = rootView.findViewById(R.id.content)
        eventsContainer = rootView.findViewById(R.id.event_content)
        toolbar = rootView.findViewById(R.id.account_toolbar)
        viewModel.accounts.observe(accountsObserver)
        viewModel.events.observe(eventsObserver)
        // The theme may be null. It is still passed to the activity and to Themer, which receive a
        // nullable node.
        val navbarTheme: JsonNode? = ThemeHelper.instance
                .getTheme()
                .navigationTheme
                .getNav("eventslist_nav")
        // The nav theme is applied only when a PrireRoActivity is found; the toolbar is themed
        // either way.
        val activity: PrireRoActivity? = ActivityFinder.findPrireRoActivity(getContext())
        if(activity != null) {
            activity.applyNavTheme(navbarTheme)
        }

        Themer.applyTheme("status_bar", toolbar, navbarTheme)
        setContentView(rootView)
    }

    /**
     * Called for an account row; opens the confirmation alert instead of deleting at once.
     */
    override fun onAccountClicked(view: View, account: DBAccount) = deleteAccount(this, view, account)

    override fun handleAccountClick(view: View, account: DBAccount) = removeAccountView(view, account)

    /**
     * Order matters here: the row leaves the list, the view model gets the removal, and then
     * dismissal unregisters the observers.
     */
    private fun removeAccountView(view: View, account: DBAccount) {
        accountsContainer.removeView(view)
        viewModel.removeAccountClicked(account)
        dismiss()
    }

    companion object {
        /**
         * The cancel button has no listener, so it only closes the alert. The delete button hands
         * the dialog, row and account to app.AccountClickListener.
         */
        private fun deleteAccount(dialog: AccountsDialog, view: View, account: DBAccount) {
            val stringResolver: StringResolver = dialog.stringResolver
            AlertDialogBuilder(dialog.context)
                    .setTitle(stringResolver.localize("account.deletion.title"))
                    .setMessage(stringResolver.localize("account.deletion.text"))
                    .setPositiveButton(stringResolver.localize("account.deletion.delete"), app.AccountClickListener(dialog, view, account))
                    .setNegativeButton(stringResolver.localize("account.deletion.cancel"), null)
                    .create().show()
        }

        /**
         * Any state other than GONE, including INVISIBLE, becomes GONE; only GONE becomes VISIBLE.
         */
        private fun toggleVisibility(view: TextView) {
            view.visibility = if(view.visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }
}
