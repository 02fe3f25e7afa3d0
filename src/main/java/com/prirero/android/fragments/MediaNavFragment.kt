package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentMediaNavBinding

/** The media nav screen: its layout (player, title, play icon, progress). */
class MediaNavFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMediaNavBinding.inflate(inflater, container, false).root
}
