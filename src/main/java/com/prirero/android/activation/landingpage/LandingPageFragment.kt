package com.prirero.android.activation.landingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationLandingBinding
import com.prirero.watkins.R
import common.ServiceLocator
import o.BaseActivationPresenter

/**
 * The activation landing page: the welcome texts and the button that leads on to activation. It
 * loads the app's activation document and the brand's legal requirements; the button opens the list of its pages, or its one page,
 * or, with no page, the scan screen (activation by an event's code).
 */
class LandingPageFragment : ActivationPageFragment() {

    private val presenter by lazy {
        object : BaseActivationPresenter(this@LandingPageFragment) {
            override fun onActivationInfoLoaded() = enableButton()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmailActivationLandingBinding.inflate(inflater, container, false)
        val translator = ServiceLocator.translator()
        binding.title.text = translator.translate("activation.welcome_screen.welcome_title")
        binding.description.text = translator.translate("activation.welcome_screen.welcome_text")
        binding.button.text = translator.translate("activation.welcome_screen.welcome_button_title")
        binding.button.setOnClickListener { if (isButtonEnabled) openActivation() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disableButton()
        presenter.loadActivationInfo()
        // The brand's legal requirements, which the activation pages show from the presenters' shared list.
        presenter.loadLegalRequirements()
    }

    private fun openActivation() {
        val pages = BaseActivationPresenter.activationInfo.pages
        when {
            pages.size > 1 -> showActivationListPageFragment()
            pages.size == 1 -> presenter.navigateToLogin(pages[0].type, 0)
            else -> showActivationWithScanFragment()
        }
    }

    companion object {
        /** The way to the landing page from anywhere in the app. */
        @JvmStatic
        fun directions(): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.to_fragment_landing_page
            override val arguments: Bundle = Bundle()
        }
    }
}
