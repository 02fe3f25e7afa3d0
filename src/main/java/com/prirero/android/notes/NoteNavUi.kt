/*
 * Builds the note form in code inside notesLayout: an edit field plus Save and Delete buttons. The
 * work goes to a NoteNavPresenter made from the nav doc in the fragment's arguments, started on
 * the view's lifecycle scope. Save hands the field's current text to the presenter; Delete uses
 * the click listener the presenter supplies. showNote fills the field, and the two parent methods
 * show or hide the link to the note's parent.
 */
package com.prirero.android.notes

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.prirero.android.databinding.FragmentNoteBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.watkins.R
import o.NoteNavPresenter
import o.provideAppScriptsExecutor

/**
 * The note screen: the note's text to write, its save and delete buttons, and the link to the
 * note's parent (a session) when it has one, which runs the parent's scripts that open it. Its
 * presenter does the work.
 */
class NoteNavUi : CoreFragment(R.layout.fragment_note) {

    private var binding: FragmentNoteBinding? = null
    private var noteText: EditText? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNoteBinding.bind(view).also { binding = it }
        // A missing argument, or one that is not a NoteNavDoc, gives the presenter null.
        val presenter = NoteNavPresenter(this, arguments?.getSerializable("nav_doc") as? NoteNavDoc)
        // The field is kept in noteText so showNote can fill it later; onDestroyView clears it
        // with the binding.
        val text = EditText(requireContext()).apply { hint = "Note" }.also { noteText = it }
        binding.notesLayout.addView(text)
        binding.notesLayout.addView(Button(requireContext()).apply {
            this.text = "Save"
            setOnClickListener { presenter.save(text.text.toString()) }
        })
        binding.notesLayout.addView(Button(requireContext()).apply {
            this.text = "Delete"
            setOnClickListener(presenter.deleteListener(view))
        })
        presenter.start(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        binding = null
        noteText = null
        super.onDestroyView()
    }

    fun showNote(content: String?) {
        noteText?.setText(content)
    }

    fun removeNoteParent() {
        binding?.noteParent?.visibility = View.GONE
    }

    fun showNoteParent(title: String?, actions: List<AppScriptInfo>?) {
        binding?.apply {
            parentTitle.text = title
            // A click runs each of the parent's scripts in list order; null actions make the click
            // do nothing.
            noteParent.setOnClickListener { actions?.forEach { provideAppScriptsExecutor().executeAppScript(it) } }
            noteParent.visibility = View.VISIBLE
        }
    }
}
