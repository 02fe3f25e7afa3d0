/*
 * Builds the meeting form and wires it to a NewMeetingPresenter created in onCreateView. The
 * presenter receives the two adapters, participant suggestions and durations, that this fragment
 * attaches to its widgets. Each field edit and button click is forwarded to it. The show, hide and
 * enable methods here update the view and reach it only through the nullable binding, so after
 * onDestroyView they do nothing. The date picker, time picker and duration dialog report their
 * choices back through navView.
 */
package com.prirero.android.modules.meeting

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.NewMeetingPresenter
import com.prirero.android.databinding.FragmentNewmeetingNavBinding
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.watkins.R
import kotlinx.coroutines.launch
import o.MeetingParticipantsModel
import o.ParticipantSearchLoader
import o.TemplateHelper
import org.joda.time.DateTime

/**
 * The new-meeting screen: its title, participants (picked from suggestions or searched), date and
 * time, duration, location and notes, and the button that creates the meeting. Its presenter
 * (NewMeetingPresenter) holds the meeting and tells this screen what to show.
 */
class NewMeetingNavUi : NavFragment<MeetingNavDoc, NewMeetingPresenter>(), DurationSelectDialog.Listener {

    /** A duration to pick: the list's item, its templates rendered over it. */
    class DurationItem(item: Map<String, Any?>, templates: Map<String, Any?>) {
        /**
         * Each template is rendered against the item's own values and stored under the template's
         * key. The rendered map is on the right of the plus, so it wins on clashes: a template
         * named title replaces the item's own title.
         */
        val data: Map<String, Any?> = item + templates.mapValues { (_, template) ->
            TemplateHelper.render(template?.toString(), RenderValues(item))
        }

        /**
         * ArrayAdapter shows each row as toString, so this is the row text; an item with no title
         * shows an empty row.
         */
        override fun toString(): String = data["title"]?.toString() ?: ""
    }

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentNewmeetingNavBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_newmeeting_nav)
        val binding = FragmentNewmeetingNavBinding.bind(view).also { binding = it }
        val recipients = ArrayAdapter<Recipient>(requireContext(), android.R.layout.simple_dropdown_item_1line)
        val durations = ArrayAdapter<DurationItem>(requireContext(), android.R.layout.simple_list_item_1)
        val presenter = NewMeetingPresenter(this, navDoc, view, recipients, durations)
        navView = presenter

        binding.participantsAutoCompleteContainerEdit.setAdapter(recipients)
        binding.participantsAutoCompleteContainerEdit.setOnItemClickListener { _, _, position, _ ->
            presenter.addParticipant(recipients.getItem(position)!!)
            // After a pick the field is cleared, so the chosen name does not stay as search text.
            binding.participantsAutoCompleteContainerEdit.setText("")
        }
        if (navDoc.isSearchOnDemand) {
            binding.participantsAutoCompleteContainerEdit.doAfterTextChanged { text ->
                val term = text?.toString().orEmpty()
                // An empty field, or the term already held as searchQuery, starts nothing. Typing
                // "an" after "a" cancels the job for "a" and launches one for "an".
                if (term.isNotEmpty() && term != presenter.searchQuery) {
                    presenter.job?.cancel()
                    // Launched in the view's lifecycle scope, so a running search also ends when
                    // the view is destroyed.
                    presenter.job = viewLifecycleOwner.lifecycleScope.launch {
                        ParticipantSearchLoader(term, MeetingParticipantsModel(presenter)).load()
                    }
                }
            }
        }
        binding.titleTextInputEdit.doAfterTextChanged { presenter.setTitle(it?.toString()) }
        binding.locationTextInputEdit.doAfterTextChanged { presenter.setLocation(it?.toString()) }
        binding.notesTextInputEdit.doAfterTextChanged { presenter.notes = it?.toString() }
        binding.selectDateButton.setOnClickListener { presenter.showDatePicker() }
        binding.selectDurationButton.setOnClickListener { presenter.showDurationDialog() }
        binding.createButton.setOnClickListener { presenter.createMeeting() }

        presenter.loadMeetingData()
        presenter.renderMeeting()
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDurationSelected(duration: Int?, durationText: String) {
        navView?.apply {
            // A null duration from the dialog is stored as 0 before the create button is
            // re-evaluated.
            durationValue = duration ?: 0
            updateCreateButton()
        }
        showDurationText(durationText)
    }

    fun showLoadingParticipantsProgressBar() {
        binding?.participantsSearchProgress?.visibility = View.VISIBLE
    }

    fun hideLoadingParticipantsProgressBar() {
        binding?.participantsSearchProgress?.visibility = View.GONE
    }

    /** Shows all the suggestions the presenter holds now (the field's own filter is reset). */
    fun showDropDown() {
        // Filtering with null resets the adapter's filter to all its items. The dropdown opens in
        // the callback only if the field is still attached to a window.
        val edit = binding?.participantsAutoCompleteContainerEdit ?: return
        (edit.adapter as? ArrayAdapter<*>)?.filter?.filter(null) { if (edit.isAttachedToWindow) edit.showDropDown() }
    }

    /** A picked participant's row, under the search field. */
    fun addRecipientRowView(recipient: Recipient) {
        binding?.participantsContainerList?.addView(TextView(requireContext()).apply { text = recipient.toString() })
    }

    fun showDurationDialog(durations: ArrayAdapter<DurationItem>) {
        DurationSelectDialog().apply {
            setDurationsAdapter(durations)
            setDurationSelectDialogListener(this@NewMeetingNavUi)
        }.show(childFragmentManager, "duration")
    }

    fun showDatePickerDialog() {
        val now = DateTime.now()
        // The chosen date keeps the current hour and minute.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            // The picker's months run from 0; the presenter's (Joda's) from 1.
            navView?.setDate(DateTime(year, month + 1, day, now.hourOfDay, now.minuteOfHour), year, month + 1, day)
        }, now.year, now.monthOfYear - 1, now.dayOfMonth).show()
    }

    fun showTimePickerDialog(hour: Int, minute: Int, is24Hour: Boolean) {
        TimePickerDialog(requireContext(), { _, hourOfDay, minuteOfHour -> navView?.setTime(hourOfDay, minuteOfHour) },
            hour, minute, is24Hour).show()
    }

    /**
     * Zero clears the field; any other value is shown as the locale's medium date, a space, then
     * its time format.
     */
    fun showDateAndTime(millis: Long) {
        binding?.dateTextInputEdit?.setText(
            if (millis == 0L) "" else DateFormat.getMediumDateFormat(requireContext()).format(millis) + " " +
                DateFormat.getTimeFormat(requireContext()).format(millis))
    }

    fun showDurationText(text: String) {
        binding?.durationTextInputEdit?.setText(text)
    }

    fun showTitleText(text: String?) {
        // setText fires the afterTextChanged listener attached in onCreateView, so the presenter's
        // setTitle also receives this text; the location and notes setters below do the same.
        binding?.titleTextInputEdit?.setText(text)
    }

    fun showLocationText(text: String?) {
        binding?.locationTextInputEdit?.setText(text)
    }

    fun showNotesText(text: String?) {
        binding?.notesTextInputEdit?.setText(text)
    }

    /**
     * Enabling also sets the background tint to the given colour; disableCreateMeetingButton
     * changes only isEnabled.
     */
    fun enableCreateMeetingButton(color: Int) {
        binding?.createButton?.apply {
            isEnabled = true
            backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    fun disableCreateMeetingButton() {
        binding?.createButton?.isEnabled = false
    }

    fun showCreateButton() {
        binding?.createButton?.visibility = View.VISIBLE
    }

    fun hideCreateButton() {
        binding?.createButton?.visibility = View.GONE
    }

    fun showCreateProgressBar() {
        binding?.createProgressBar?.visibility = View.VISIBLE
    }

    fun hideCreateProgressBar() {
        binding?.createProgressBar?.visibility = View.GONE
    }

    fun showDeleteButton() {
        binding?.deleteButton?.visibility = View.VISIBLE
    }

    fun hideDeleteButton() {
        binding?.deleteButton?.visibility = View.GONE
    }

    fun showNoInternetConnectionDialog() {
        NoInternetDialog().show(childFragmentManager, "no_internet")
    }
}
