package com.prirero.android.activation.landingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentEmailActivationLandingBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.watkins.R
import common.ServiceLocator

/**
 * The activation landing page: the welcome texts and the button that leads on to activation. The
 * activation page in the build is the scan screen (ActivationWithScanFragment), which activates by
 * an event's code.
 */
class LandingPageFragment : CoreFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmailActivationLandingBinding.inflate(inflater, container, false)
        val translator = ServiceLocator.translator()
        binding.title.text = translator.translate("activation.welcome_screen.welcome_title")
        binding.description.text = translator.translate("activation.welcome_screen.welcome_text")
        binding.button.text = translator.translate("activation.welcome_screen.welcome_button_title")
        binding.button.setOnClickListener { findNavController().navigate(R.id.to_fragment_activation_scan) }
        return binding.root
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
