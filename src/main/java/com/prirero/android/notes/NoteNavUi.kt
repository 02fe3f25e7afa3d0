package com.prirero.android.notes

import android.os.Bundle
import android.view.View
import com.prirero.android.databinding.FragmentNoteBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.watkins.R

/** The note screen: the note's view, with the link to the note's parent (a session) when it has one. */
class NoteNavUi : CoreFragment(R.layout.fragment_note) {

    private var binding: FragmentNoteBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNoteBinding.bind(view)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun removeNoteParent() {
        binding?.noteParent?.visibility = View.GONE
    }

    fun showNoteParent(title: String?, actions: List<AppScriptInfo>?) {
        binding?.apply {
            parentTitle.text = title
            noteParent.visibility = View.VISIBLE
        }
    }
}
