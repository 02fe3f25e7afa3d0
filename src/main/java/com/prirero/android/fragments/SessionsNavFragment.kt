package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentSessionsListBinding

/** The sessions list nav screen (sessionslist_nav): its layout, the list of sessions. */
open class SessionsNavFragment : Fragment() {

    /** The kinds of session rows, each themed by its own row type. */
    enum class SessionType {
        Regular, Master, Track
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSessionsListBinding.inflate(inflater, container, false).root
}
