/*
 * Lists the activation pages as buttons, which the presenter adds one by one through addButton
 * after populate is called. A press hands the button's page type and position back to the
 * presenter, and the presenter chooses the screen to open.
 */
package com.prirero.android.activation.activationlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.watkins.R
import o.ActivationListContract
import o.ActivationPresenter

/** The activation document's pages to choose from: one button a page, each opening its page's screen. */
class ActivationListFragment : ActivationPageFragment(), ActivationListContract.ActivationListView {

    private lateinit var presenter: ActivationListContract.ActivationListPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_activation_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = ActivationPresenter(this)
        presenter.populate()
    }

    /**
     * Buttons are appended in call order and tagged with their type; index is captured so the
     * presenter knows which entry was pressed.
     */
    override fun addButton(text: String, type: String, index: Int) {
        val button = Button(requireContext())
        button.text = text
        button.tag = type
        button.setOnClickListener { presenter.onButtonAdded(type, index) }
        requireView().findViewById<LinearLayout>(R.id.activationButtons).addView(button)
    }
}
