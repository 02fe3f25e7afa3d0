/*
 * Runs the form for creating a meeting and pushes every change to a NewMeetingNavUi. It holds the
 * form state: title, location, start time, duration, notes and chosen participants.
 * loadMeetingData prefills that state from an existing meeting in the MeetingNavDoc, fills the
 * recipient list (at once or through a ParticipantsLoader on the host's coroutine scope) and fills
 * the durations. As recipients are added they leave recipientAdapter and join participants, and
 * each edit re-checks whether the create button may be enabled. createMeeting turns the state into
 * a parameter map and runs the document's action script, and onCreated receives the result.
 */
package app

import android.graphics.Color
import android.view.View
import android.widget.ArrayAdapter
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import common.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class NewMeetingPresenter : NavPresenter {

    companion object {

        /**
         * Read only by decode, which XORs it with each of the three seeds below.
         */
        private const val MASK = 0x4a61fa369a21181eL

        private var seedLong = -473960482124456226L
        private var seedChar = '\u181e'
        private var seedInt = -1709107170

        @JvmStatic
        private fun recipientFrom(map: Map<String, Any?>): Recipient {
            return Recipient(
                if (map.containsKey("id")) map["id"].toString() else "",
                if (map.containsKey("fname")) {
                    map["fname"].toString() + " " + map["lname"].toString()
                } else if (map.containsKey("doc")) {
                    val doc = map["doc"] as HashMap<String, Any?>
                    doc["fname"].toString() + " " + doc["lname"].toString()
                } else {
                    ""
                }
            )
        }

        // Decodes an encoded string from the given key material.
        @JvmStatic
        fun decode(seed: Char, key: CharArray, offset: Int, carry: CharArray, input: CharArray): String {
            // Works on copies of key and carry, so the caller's arrays are left unchanged.
            val state = CipherState()
            val keys = key.clone()
            val carries = carry.clone()
            var next = 0
            // The seed is folded into the first key slot and the offset into the third carry slot
            // before any character is produced.
            keys[0] = (seed.code xor keys[0].code).toChar()
            carries[2] = (carries[2].code + offset.toChar().code).toChar()
            val length = input.size
            val out = CharArray(length)
            // One output character per input character; an empty input returns an empty string at
            // once.
            while (true) {
                state.index = next
                if (state.index >= length) {
                    return String(out)
                }
                // Each step cycles through four slots: it reads key[index % 4] and carry[(index +
                // 2) % 4], then writes slot (index + 3) % 4 of both arrays, so later characters
                // depend on earlier steps.
                val i2 = (state.index + 2) % 4
                val i3 = (state.index + 3) % 4
                state.value = ((keys[state.index % 4].code * 32718 + carries[i2].code) % 65535).toChar()
                carries[i3] = ((keys[i3].code * 32718 + carries[i2].code) / 65535).toChar()
                keys[i3] = state.value
                val position = state.index
                val encoded = input[state.index]
                // The output character is the new key value XORed with the input character and
                // with the three seed values, each first XORed with MASK and narrowed to its own
                // width.
                out[position] = (keys[i3].code.toLong()
                    xor encoded.code.toLong()
                    xor (seedLong xor MASK)
                    xor (seedInt.toLong() xor MASK).toInt().toLong()
                    xor (seedChar.code.toLong() xor MASK).toInt().toChar().code.toLong()).toInt().toChar()
                next = state.index + 1
            }
        }
    }

    val recipientAdapter: ArrayAdapter<Recipient>
    private val durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>
    private val eventHolder: EventHolder

    /**
     * Starts as an empty list in the constructor and is only appended to; participantIds and
     * toCreateParams both read it.
     */
    var participants: MutableList<Recipient>? = null
    var notes: String? = null
    var meetingData: MeetingData? = null

    /**
     * Set by loadMeetingData; it chooses between edit mode and create mode in renderMeeting and
     * loadDurations.
     */
    private var hasMeeting = false
    private var title: String? = null
    private var location: String? = null
    /**
     * Zero means no time has been chosen yet, and updateCreateButton relies on that.
     */
    private var startTimeMillis: Long = 0
    /**
     * Holds the date from setDate until setTime combines it with the hour and minute.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    var durationValue: Int = 0
    var searchQuery: String? = null
    /**
     * Filled by applyThemeColor and passed to the UI when the create button is enabled.
     */
    private var themeColor: Int = 0

    var job: Job? = null

    /**
     * Gets the event holder from ServiceLocator; the private constructor takes it as a parameter.
     */
    constructor(
        ui: NewMeetingNavUi,
        doc: MeetingNavDoc,
        view: View,
        adapter: ArrayAdapter<Recipient>,
        durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>
    ) : this(
        ui, doc, view, adapter, durationAdapter, ServiceLocator.eventHolder()
    )

    private constructor(
        ui: NewMeetingNavUi,
        doc: MeetingNavDoc,
        view: View,
        adapter: ArrayAdapter<Recipient>,
        durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>,
        eventHolder: EventHolder
    ) : super(ui, doc, view) {
        this.recipientAdapter = adapter
        this.durationAdapter = durationAdapter
        this.eventHolder = eventHolder
        this.participants = ArrayList()
        // Calls the base setUp directly and then applyThemeColor, which is the same pair of steps
        // the setUp override performs.
        super.setUp()
        applyThemeColor()
    }

    override fun navFragment(): NewMeetingNavUi {
        return super.navFragment() as NewMeetingNavUi
    }

    fun loadMeetingData() {
        val md = (this.navDoc as MeetingNavDoc).meetingData
        this.hasMeeting = md != null
        if (this.hasMeeting) {
            meetingData = (this.navDoc as MeetingNavDoc).meetingData
            this.title = meetingData?.title
            this.location = meetingData?.location
            // The meeting stores its start in seconds, and this class keeps milliseconds. For
            // example, 1000 becomes 1,000,000, and a missing value becomes 0, which counts as
            // unset.
            this.startTimeMillis = (meetingData?.startTime ?: 0L) * 1000L
            this.durationValue = meetingData?.duration?.value ?: 0
            this.notes = meetingData?.notes
        }

        val doc = this.navDoc as MeetingNavDoc
        // In on-demand search mode nothing is fetched up front. The empty list only clears the
        // adapter and adds the existing meeting's participants.
        if (doc.isSearchOnDemand) {
            loadParticipants(ServiceLocator.eventHolder().event!!.pid!!, ArrayList<Map<String, Any?>>())
        } else {
            (this.navFragment() as NewMeetingNavUi).showLoadingParticipantsProgressBar()
            val selfId = ServiceLocator.eventHolder().event!!.pid!!
            val ui = this.hostFragment as NewMeetingNavUi?
            val owner = if (ui != null) ScopeProvider.scopeOf(ui as ScopedComponent) else null
            val scope = owner as CoroutineScope?
            if (scope != null) {
                scope.launch(block = ParticipantsLoader(this, selfId))
            }
        }
        // Runs right away and does not wait for the participant loader to finish.
        this.loadDurations()
    }

    private fun addMeetingParticipants(meetingData: MeetingData) {
        meetingData.participants.forEach { this.addParticipant(recipientFrom(it)) }
    }

    fun loadParticipants(selfId: String, participants: List<Map<String, Any?>>) {
        // Existing participants must be added before fillRecipients runs, so that fillRecipients
        // leaves them out of the recipient list.
        if (this.hasMeeting) {
            this.addMeetingParticipants(meetingData!!)
        }
        this.fillRecipients(selfId, participants)
        (this.navFragment() as NewMeetingNavUi).hideLoadingParticipantsProgressBar()
    }

    private fun fillRecipients(selfId: String, participants: List<Map<String, Any?>>) {
        this.recipientAdapter.clear()
        for (item in participants) {
            val recipient = recipientFrom(item)
            // participantIds rebuilds its set on each call, so this check rebuilds it once per
            // item.
            if (selfId != recipient.id && !participantIds().contains(recipient.id)) {
                this.recipientAdapter.add(recipient)
            }
        }
    }

    private fun loadDurations() {
        val dl = (this.navDoc as MeetingNavDoc).durationsList
        val source = dl.dataSource.source
        // If the source is not a list, no durations are added and no duration text is shown.
        val models = source as? List<Map<String, Any?>> ?: return
        val mapped = models.map { item ->
            NewMeetingNavUi.DurationItem(item, dl.mustacheTemplates)
        }
        this.durationAdapter.addAll(mapped)
        if (this.hasMeeting) {
            (this.navFragment() as NewMeetingNavUi).showDurationText(this.durationTitle(this.durationValue))
        }
    }

    /**
     * Scans the adapter in order and returns the title of the first item whose "duration" converts
     * to a number whose integer part equals durationMinutes. For example, 30.0 matches 30. If
     * nothing matches, it returns "".
     */
    private fun durationTitle(durationMinutes: Int): String {
        for (i in 0 until this.durationAdapter.count) {
            val item = this.durationAdapter.getItem(i)!!
            val durationId = CouchTyper.toFloatOrNull(item.data["duration"])
            if (durationId != null && durationId.toInt() == durationMinutes) {
                return item.data["title"]?.toString() ?: ""
            }
        }
        return ""
    }

    fun addParticipant(recipient: Recipient) {
        val pid = eventHolder.event!!.pid
        // The current user and ids already chosen are ignored, so calling this twice with the same
        // recipient adds one row.
        if (recipient.id == pid) return
        if (!participantIds().contains(recipient.id)) {
            (this.navFragment() as NewMeetingNavUi).addRecipientRowView(recipient)
            this.participants!!.add(recipient)
            this.recipientAdapter.remove(recipient)
            this.updateCreateButton()
        }
    }

    override fun setUp() {
        super.setUp()
        this.applyThemeColor()
    }

    private fun applyThemeColor() {
        // Reads the nav bar background of the "eventslist_nav" theme entry and passes a fixed
        // orange color as the fallback to ColorParser.
        val colorStr = ThemeHelper.instance.current().theme.getNav("eventslist_nav").path("navigation_bar").path("background_color").asText()
        this.themeColor = ColorParser.parseColor(colorStr, Color.parseColor("#FFFB4F15"))
    }

    override fun refreshView() {
        super.refreshView()
    }

    /**
     * Replaces the recipient list with the search results, shows the drop-down and then stores the
     * query.
     */
    fun onSearchResults(searchQuery: String?, models: List<Map<String, Any?>>) {
        this.recipientAdapter.clear()
        for (item in models) {
            val recipient = recipientFrom(item)
            // The current user and recipients already in participants are dropped from search results.
            if (recipient.id != eventHolder.event?.pid && !participantIds().contains(recipient.id)) {
                this.recipientAdapter.add(recipient)
            }
        }
        this.recipientAdapter.notifyDataSetChanged()
        (this.navFragment() as NewMeetingNavUi).showDropDown()
        this.searchQuery = searchQuery
    }

    /**
     * Built fresh from participants on each call, so it always matches the current list.
     */
    private fun participantIds(): Set<String> {
        val ids = HashSet<String>()
        for (recipient in this.participants!!) {
            ids.add(recipient.id)
        }
        return ids
    }

    fun showDurationDialog() {
        (this.navFragment() as NewMeetingNavUi).showDurationDialog(this.durationAdapter)
    }

    fun showDatePicker() {
        (this.navFragment() as NewMeetingNavUi).showDatePickerDialog()
    }

    fun setDate(dateTime: DateTime, year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day
        // The time picker opens preset to the hour and minute of dateTime. The start time itself
        // is computed only in setTime.
        val hour = dateTime.hourOfDay
        val minute = dateTime.minuteOfHour
        (this.navFragment() as NewMeetingNavUi).showTimePickerDialog(hour, minute, false)
    }

    fun setTime(hourOfDay: Int, minute: Int) {
        // Uses the default time zone. Joda expects month as a number from 1 to 12, so setDate must
        // receive that range.
        this.startTimeMillis = DateTime(this.year, this.month, this.day, hourOfDay, minute).millis
        (this.navFragment() as NewMeetingNavUi).showDateAndTime(this.startTimeMillis)
        this.updateCreateButton()
    }

    fun setTitle(title: String?) {
        this.title = title
        this.updateCreateButton()
    }

    fun setLocation(location: String?) {
        this.location = location
        this.updateCreateButton()
    }

    fun updateCreateButton() {
        // All five fields are required: a non-empty title, at least one participant, a non-empty
        // location, a chosen start time and a non-zero duration.
        val enabled = this.hasTitle()
            && !this.participants.isNullOrEmpty()
            && this.hasLocation()
            && this.startTimeMillis != 0L
            && this.durationValue != 0
        if (enabled) {
            (this.navFragment() as NewMeetingNavUi).enableCreateMeetingButton(this.themeColor)
        } else {
            (this.navFragment() as NewMeetingNavUi).disableCreateMeetingButton()
        }
    }

    private fun hasTitle(): Boolean {
        return !this.title.isNullOrEmpty()
    }

    private fun hasLocation(): Boolean {
        return !this.location.isNullOrEmpty()
    }

    fun createMeeting() {
        // Without a connection, only the dialog is shown and no request is sent.
        if (!NetworkState.isConnected()) {
            (this.navFragment() as NewMeetingNavUi).showNoInternetConnectionDialog()
            return
        }
        (this.navFragment() as NewMeetingNavUi).hideCreateButton()
        (this.navFragment() as NewMeetingNavUi).showCreateProgressBar()
        val actionParams = (this.navDoc as MeetingNavDoc).actions.actionButton
        // Writes the parameters onto the action object held by navDoc, replacing any earlier
        // params on that object.
        actionParams.params = this.toCreateParams()
        ServiceLocator.appScriptsExecutor().executeAppScript(actionParams, CreateMeetingCallback(this))
    }

    fun onCreated(json: String) {
        (this.navFragment() as NewMeetingNavUi).hideCreateProgressBar()
        (this.navFragment() as NewMeetingNavUi).showCreateButton()
        // The script's JSON result is passed to MessageHelper.show as is.
        MessageHelper.show(json)
    }

    fun toCreateParams(): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["title"] = title ?: ""
        val ids = ArrayList<String>()
        for (r in participants!!) {
            ids.add(r.id)
        }
        params["participants"] = ids
        params["location"] = location ?: ""
        // Milliseconds go back to whole seconds by integer division, so 90,500 becomes 90.
        params["start_ts"] = startTimeMillis / 1000
        params["duration"] = durationValue
        params["notes"] = notes ?: ""
        return params
    }

    @Deprecated("")
    override fun coreFragment(): CoreFragment {
        return super.coreFragment()
    }

    fun renderMeeting() {
        // Edit mode shows the stored values and a delete button. Create mode starts with the
        // create button disabled until updateCreateButton enables it.
        if (this.hasMeeting) {
            (this.navFragment() as NewMeetingNavUi).showTitleText(this.title)
            (this.navFragment() as NewMeetingNavUi).showLocationText(this.location)
            (this.navFragment() as NewMeetingNavUi).showDateAndTime(this.startTimeMillis)
            (this.navFragment() as NewMeetingNavUi).showNotesText(this.notes)
            (this.navFragment() as NewMeetingNavUi).hideCreateButton()
            (this.navFragment() as NewMeetingNavUi).showDeleteButton()
        } else {
            (this.navFragment() as NewMeetingNavUi).hideDeleteButton()
            (this.navFragment() as NewMeetingNavUi).disableCreateMeetingButton()
            (this.navFragment() as NewMeetingNavUi).showCreateButton()
        }
    }

    /**
     * Always returns null.
     */
    override fun delegate(): NavPresenter.Delegate? {
        return null
    }

}
