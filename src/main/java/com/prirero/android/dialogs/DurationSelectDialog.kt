/*
 * Shows a cancellable list dialog whose rows come from an adapter the caller supplies. Tapping a
 * row sends that item's duration and title to a listener, then closes the dialog. The caller must
 * call setDurationsAdapter and setDurationSelectDialogListener before the dialog is created,
 * because both getters use !! and throw while the fields are null. onDestroyView clears both
 * fields again.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi
import common.AlertDialogBuilder
import common.TranslationHelper
import common.TranslationHelperProvider

class DurationSelectDialog(val trHelper: TranslationHelper = TranslationHelperProvider.translationHelper()) : DialogFragment() {

    private var _durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>? = null
    /**
     * Throws NullPointerException if read before setDurationsAdapter or after onDestroyView.
     */
    private val durationsAdapter get() = _durationsAdapter!!

    private var _durationSelectDialogListener: Listener? = null
    private val durationSelectDialogListener get() = _durationSelectDialogListener!!

    fun setDurationSelectDialogListener(listener: Listener?) {
        _durationSelectDialogListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        activity!!.let { activity ->
            AlertDialogBuilder(activity)
                .setTitle(trHelper.translate("newmeeting_nav.select_duration"))
                .setCancelable(true)
                .setAdapter(durationsAdapter) { _, which ->
                    val duration: NewMeetingNavUi.DurationItem = durationsAdapter.getItem(which)!!
                    // The duration goes through CouchTyper.toIntegerOrNull, so the listener can
                    // get null, and a missing title arrives as an empty string.
                    durationSelectDialogListener.onDurationSelected(CouchTyper.toIntegerOrNull(duration.data["duration"]),
                        duration.data["title"]?.toString()
                            ?: "")
                    dismiss()
                }
                .create()
        }

    fun setDurationsAdapter(durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>) {
        _durationsAdapter = durationsAdapter
    }

    override fun onDestroyView() {
        // After this, the same instance needs the adapter and listener set again before any later
        // onCreateDialog.
        _durationsAdapter = null
        _durationSelectDialogListener = null
        super.onDestroyView()
    }

    interface Listener {
        fun onDurationSelected(duration: Int?, durationText: String)
    }
}
