package com.prirero.android.legalrequirements

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog

/**
 * Builds the legal requirements' views: one check box a requirement, whose label opens the
 * requirement's document; checking it marks the requirement accepted and tells the listener.
 */
class PrireRoPolicyCreator(
    private val activity: PrireRoActivity,
    private val listener: PrireRoPolicyCheckBoxListener
) {

    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheckBoxClicked() {}
    }

    fun createPrireRoPolicyView(legalRequirements: List<LegalRequirement>): View {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        legalRequirements.forEach { requirement ->
            val row = LinearLayout(activity)
            row.orientation = LinearLayout.HORIZONTAL
            val checkBox = CheckBox(activity)
            checkBox.isChecked = requirement.isAccepted
            checkBox.setOnCheckedChangeListener { _, checked ->
                requirement.isAccepted = checked
                listener.onPolicyCheckBoxClicked()
            }
            val label = TextView(activity)
            label.text = requirement.linkLabel
            label.setOnClickListener { openPolicyLink(requirement) }
            row.addView(checkBox)
            row.addView(label)
            layout.addView(row)
        }
        return layout
    }

    /** Shows the requirement's document in the policy dialog, under its label. */
    fun openPolicyLink(legalRequirement: LegalRequirement) {
        PolicyDialog.newInstance(legalRequirement.linkLabel, legalRequirement.link)
            .show(activity.supportFragmentManager, PolicyDialog.TAG)
    }
}
