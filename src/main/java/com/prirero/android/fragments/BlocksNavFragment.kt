package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentBlocksNavBinding

/** The blocks nav screen (blocks_nav): its layout, the scroller that holds the blocks. */
open class BlocksNavFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBlocksNavBinding.inflate(inflater, container, false).root
}
