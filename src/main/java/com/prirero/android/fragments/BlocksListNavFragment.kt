package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentBlocksListNavBinding

/** The blocks list nav screen (blocks_list_nav): its layout, the list that holds the blocks. */
open class BlocksListNavFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBlocksListNavBinding.inflate(inflater, container, false).root
}
