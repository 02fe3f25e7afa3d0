package com.prirero.android.fragments

import common.NavViewImpl
import common.TaskBase
import shared.DialogHelper

/** Task that applies the fragment's filters document to its nav view on success and shows an
 * error dialog on failure. */
class SessionsLoadTask(private val fragment: SessionsNavFragment) : TaskBase() {

    /**
     * Nothing runs in the background; the task only drives the success and error callbacks.
     */
    override fun doInBackground() {}

    /**
     * A null nav view means the filters are not applied.
     */
    public override fun onSuccess() {
        (fragment.navView as NavViewImpl?)?.applyFilters(fragment.filtersDocument)
    }

    override fun onError(t: Throwable) {
        // Base error handling runs before the dialog is shown.
        super.onError(t)
        DialogHelper.showError(
            fragment.childFragmentManager,
            1600,
            "general.operation_failed",
            null,
            null
        )
    }

}
