/*
 * Handles what the scanner base class reports. For a scanned activation code, it fetches the legal
 * requirements for the session brand. If there are any, it shows a policy dialog and waits for
 * that dialog's callback before activating; if there are none, it activates at once. Activation
 * opens the sync screen with the scanned code. For a scanned invitation, it saves an email account
 * holding the token, then resets navigation to the event list.
 */
package com.prirero.android.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.watkins.R
import kotlinx.coroutines.launch
import shared.AppServices
import shared.DialogHelper
import shared.Logger
import shared.Session
import shared.normalizeCode

class ActivationWithScanFragment : ActivateScanFragment() {

    /**
     * childFragmentManager is passed through so both activation paths call
     * RemoteActionCompatParcelizer on the same manager before navigating.
     */
    override fun onActivationCodeScanned(activationCode: String) = activateByCodeOrShowLegalRequirements(
        activationCode,
        childFragmentManager
    )

    private fun activateByCodeOrShowLegalRequirements(activationCode: String, fragmentManager: FragmentManager) {
        // Only the lookup uses the normalized code, and an empty scan is sent as "" without
        // normalizing. The dialog and the sync navigation get the raw activationCode.
        val currentActivationCode = if (activationCode.isNotEmpty()) activationCode.normalizeCode() else ""
        val brand = Session.current.brand
        AppServices.legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
            brand,
            currentActivationCode,
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    showPolicyDialog(activationCode, legalRequirements, fragmentManager)
                }

                override fun onDownloadFailed(error: Throwable) {
                    Logger.error("$error")
                    // Failure only logs and shows an error; no activation happens, so the user
                    // stays on the scanner.
                    DialogHelper.showError(childFragmentManager, 1721, "general.operation_failed", null, null)
                }

                // No legal requirements to show, activate right away
                override fun onDownloadMissing() {
                    fragmentManager.RemoteActionCompatParcelizer(null)
                    activateByCode(activationCode)
                }
            },
            ActivationWithScanFragment::class.java.simpleName
        )
    }

    private fun showPolicyDialog(
        activationCode: String,
        legalRequirements: ArrayList<LegalRequirement>,
        fragmentManager: FragmentManager
    ) {
        // Captured as a function reference so activation runs only when the dialog invokes it.
        fun callback() {
            fragmentManager.RemoteActionCompatParcelizer(null)
            activateByCode(activationCode)
        }

        val policyDialog = EventPolicyDialog.newInstance(::callback)

        val bundle = Bundle().apply {
            // The dialog reads the requirements from its arguments under this key.
            putSerializable("legal_requirements", legalRequirements)
        }
        policyDialog.arguments = bundle
        // The dialog is shown on parentFragmentManager, while the callback acts on the manager
        // passed in.
        policyDialog.show(parentFragmentManager, "event_policy_dialog")
    }

    private fun activateByCode(activationCode: String) {
        val action = SyncFragment.createDirections(activationCode, SyncParams.openedFromEventList(true), null)
        findNavController().navigate(action)
    }

    override fun onInvitationEmailScanned(token: String, email: String) {
        // Tied to the view lifecycle, so saving and navigation are cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val account = DBAccount(
                email,
                DBAccount.Type.Email,
                Session.current.brand,
                twilioToken = token
            )
            AppServices.accountRepository.saveAccount(account)
            findNavController().navigate(
                EventListFragment.toEventListDirections(false),
                NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build()
            )
        }
    }
}
