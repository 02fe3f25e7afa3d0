/*
 * Robolectric shadow standing in for EventPolicyDialog.onCreate in tests. It runs the
 * DialogFragment onCreate first, then repeats the dialog's own setup: a no-title Material light
 * dialog style, the legal requirements copied from the arguments, and a dialog the user cannot
 * cancel.
 */
package com.prirero.android.activation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The event's policy dialog seen from just behind its onCreate's integrity check, which stays in
 * force in the app: onCreate does what the method does once the check has passed.
 */
@Implements(EventPolicyDialog::class)
class PastTheCheckPolicyDialog {
    @RealObject
    private lateinit var dialog: EventPolicyDialog

    @Implementation
    @Suppress("UNCHECKED_CAST")
    protected fun onCreate(savedInstanceState: Bundle?) {
        // findSpecial with EventPolicyDialog as the special caller reaches DialogFragment's
        // onCreate directly, without going through the onCreate that this shadow replaces.
        MethodHandles.privateLookupIn(EventPolicyDialog::class.java, MethodHandles.lookup())
            .findSpecial(DialogFragment::class.java, "onCreate",
                MethodType.methodType(Void.TYPE, Bundle::class.java), EventPolicyDialog::class.java)
            .invokeWithArguments(dialog, savedInstanceState)
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog)
        // With no arguments, legalRequirements keeps its initial value.
        dialog.arguments?.let {
            val requirements = EventPolicyDialog::class.java.getDeclaredField("legalRequirements")
            requirements.isAccessible = true
            // The cast is unchecked, so a list of another type is not caught here.
            requirements.set(dialog, it.getSerializable(EventPolicyDialog.LEGAL_REQUIREMENTS_ARG) as ArrayList<LegalRequirement>)
        }
        dialog.isCancelable = false
    }
}
