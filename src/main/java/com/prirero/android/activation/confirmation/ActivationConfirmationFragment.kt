/*
 * Fills a confirmation screen from its argument strings "title", "message" and "button_text". Its
 * one button opens the device's e-mail app.
 */
package com.prirero.android.activation.confirmation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.databinding.FragmentEmailActivationLandingBinding
import com.prirero.android.fragments.CoreFragment
import common.AppLog

/**
 * The confirmation that a mail went out (a sign-up's, a password reset's): its title and message,
 * and a button that opens the e-mail app.
 */
class ActivationConfirmationFragment : CoreFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmailActivationLandingBinding.inflate(inflater, container, false)
        // requireArguments throws if the fragment has no arguments. A missing key gives null,
        // which leaves that text empty.
        val arguments = requireArguments()
        binding.title.text = arguments.getString("title")
        binding.description.text = arguments.getString("message")
        binding.button.text = arguments.getString("button_text")
        binding.button.setOnClickListener {
            try {
                // Opens the main activity of whichever app handles CATEGORY_APP_EMAIL. With no
                // such app, startActivity throws ActivityNotFoundException, which is logged below,
                // so the tap does nothing instead of crashing.
                startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
            } catch (e: ActivityNotFoundException) {
                AppLog.error(e.message)
            }
        }
        return binding.root
    }
}
