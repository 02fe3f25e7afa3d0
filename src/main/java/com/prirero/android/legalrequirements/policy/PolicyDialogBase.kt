package com.prirero.android.legalrequirements.policy

import android.app.Dialog
import android.content.Context

/**
 * Dialog used by PolicyDialog fragment with the given theme.
 */
class PolicyDialogBase(context: Context?, theme: Int) : Dialog(context, theme)
