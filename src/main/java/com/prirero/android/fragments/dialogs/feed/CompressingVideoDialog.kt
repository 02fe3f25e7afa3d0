package com.prirero.android.fragments.dialogs.feed

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Shown while a picked video is prepared for its post: a spinner the user cannot dismiss. */
class CompressingVideoDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext()).setView(ProgressBar(requireContext())).create()
    }

    companion object {
        @JvmStatic
        fun newInstance(): CompressingVideoDialog = CompressingVideoDialog()
    }
}
