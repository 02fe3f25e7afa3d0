package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.watkins.R
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import o.TranslationManager

class RemoveInstalledEventDialog(private val viewModel: EventListViewModel? = null,
                                 private val event: PrireRoEvent? = null) :
        DialogFragment() {

    /**
     * Only OK removes the event through viewModel; Cancel has no listener and just closes the
     * dialog. Remade by the fragment manager (a rotation, a restored process) the dialog has no
     * event to remove, so it closes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (viewModel == null || event == null) dismissAllowingStateLoss()
        val trHelper = TranslationManager.instance
        return AlertDialogBuilder(requireActivity())
                .setCancelable(true)
                .setPositiveButton(trHelper.translate("general.ok")
                ) { _, _ ->
                    if (viewModel != null && event != null) viewModel.removeEventClicked(event)
                }
                .setNegativeButton(trHelper.translate("general.cancel"), null)
                .setTitle(trHelper.translate("eventslist.alertdeletion.title"))
                .setMessage(trHelper.translate("eventslist.alertdeletion.message"))
                .setIcon(R.drawable.alert)
                .create()
    }
}
