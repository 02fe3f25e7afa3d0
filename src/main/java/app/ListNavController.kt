/*
 * Runs a list screen for a DecoratedNavDoc on a RecyclerView. At construction it installs either a
 * linear layout with dividers or a grid of 3 columns on tablets and 2 otherwise, and setupAdapter
 * later picks a plain or sectioned adapter from the doc's decoration type. Search text is
 * debounced through a Handler and filters go to the adapter; both clear the sticky header
 * decoration's header views. Header filter chips, the no-content and no-results placeholders and
 * contrast-mode theming all work on one Holder of views. setupAdapter must run before the search
 * handler, setupHeaderFilters or filterByHeader, because they dereference or cast the adapter.
 */
package app

import android.content.res.ColorStateList
import android.media.AudioTrack
import android.os.Handler
import android.os.Message
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import common.NavViewBinder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.watkins.R
import java.util.LinkedList
import o.StickyHeaderAdapter
import o.StickyHeaderDecoration

class ListNavController(fragment: ListNavFragment, private val doc: DecoratedNavDoc, view: View) : NavDocController<DecoratedNavDoc, ListNavFragment>(fragment, doc, view),
    NavViewBinder<DecoratedNavDoc, ListNavFragment> {

    /**
     * Listener for the no-results button only. It stays null until setOnClickListener is called.
     */
    private var clickListener: View.OnClickListener? = null
    /**
     * Set only for indexed or grouped decoration, so it stays null for plain lists. Its
     * headerViews are cleared after every search or filter so that header views built for the old
     * rows are not reused.
     */
    private var itemDecoration: StickyHeaderDecoration? = null
    /**
     * Null until setupAdapter runs. Readable from outside but only replaced here.
     */
    var adapter: FilterableListRecyclerAdapter<*>? = null
        private set
    /**
     * Handler() with no Looper argument binds to the Looper of the thread that constructs this
     * controller, so searches run on that thread.
     */
    private val handler = SearchHandler()
    /**
     * Declared above init on purpose: property initializers and init blocks run in text order, so
     * holder must exist before setupLayoutManager touches holder.recyclerView.
     */
    private val holder: Holder = Holder(view)

    init {
        // Only the layout manager and dividers are set here. The adapter is installed later by
        // setupAdapter, which reads the decoration type this call may change.
        setupLayoutManager()
    }

    /**
     * Returns the same Holder that holderView exposes, typed as the base ViewHolder.
     */
    override fun viewHolder(): NavDocView.ViewHolder {
        return holderView
    }

    /**
     * Each message carries the search text in obj, which may be null.
     */
    internal inner class SearchHandler : Handler() {
        override fun handleMessage(message: Message) {
            // The !! throws if a search message arrives before setupAdapter has created an
            // adapter.
            adapter!!.search(message.obj as String?)
            if (itemDecoration != null) {
                itemDecoration!!.headerViews.clear()
            }
        }
    }

    /**
     * Looks up every view once by id. Each property is non-null, so a layout without one of these
     * ids fails when the Holder is constructed.
     */
    class Holder(view: View) : NavDocView.ViewHolder(view) {
        val swipeRefresh: SwipeRefreshView = view.findViewById(R.id.swipeRefreshLayout)
        val recyclerView: RecyclerView = view.findViewById(R.id.list)
        internal val fastScroller: ListFastScroller = view.findViewById(R.id.fast_scroller)
        internal val noDataImage: ImageView = view.findViewById(R.id.noDataImg)
        internal val noDataTitle: TextView = view.findViewById(R.id.no_data_title)
        internal val noDataDescription: TextView = view.findViewById(R.id.no_data_description)
        internal val noDataButton: Button = view.findViewById(R.id.no_data_button)
        internal val noDataLayout: ViewGroup = view.findViewById(R.id.noDataCL)
    }

    // RecyclerView
    private fun setupLayoutManager() {
        // requireContext throws if the host fragment is not attached when the controller is built.
        val context = getHostFragment().requireContext()
        val device = DeviceInfo

        if (!doc.useGridLayout()) {
            // List
            val layoutManager = LinearLayoutManager(context)
            holder.recyclerView.layoutManager = layoutManager
            // Dividers follow the layout manager's orientation, which is vertical by default.
            val orizontalLineDecoration = ListDividerDecoration(context, layoutManager.orientation)
            holder.recyclerView.addItemDecoration(orizontalLineDecoration)
        } else {
            // Grid
            val gridSize = if (device.isTablet()) 3 else 2
            // Vertical grid, not reversed. For example, a phone gives 2 columns, so items 0 and 1
            // share the first row.
            val layoutManager = GridLayoutManager(context, gridSize, LinearLayoutManager.VERTICAL, false)
            holder.recyclerView.layoutManager = layoutManager

            // Forcing PlainDecoration makes setupAdapter take its plain branch, so grids get no
            // sticky headers or fast scroller, and header filters are hidden.
            doc.setDecorationType(NavFragment.DecorationType.PlainDecoration)
        }
    }

    fun refreshTheme() {
        applyTheme()
    }

    /**
     * The title, description and button caption each fall back on their own to the localized
     * default, so a placeholder may override only some of them.
     */
    private fun setEmptyTexts() {
        val strings = getLocalizer()
        val defaultTitle = strings.translate("list_nav.nocontents.title")
        val defaultDesc = strings.translate("list_nav.nocontents.subtitle")
        val defaultBtnTxt = strings.translate("list_nav.nocontents.button")

        val placeholder = doc.nothingFoundPlaceholder

        holder.noDataTitle.text = if (placeholder != null && placeholder.title != null) placeholder.title else defaultTitle
        holder.noDataDescription.text = if (placeholder != null && placeholder.description != null) placeholder.description else defaultDesc
        holder.noDataButton.text = if (placeholder != null && placeholder.buttonCaption != null) placeholder.buttonCaption else defaultBtnTxt
        // With no event specs no listener is set here, and showNoContent then leaves the button
        // invisible.
        if (placeholder != null && !placeholder.navEventSpecs.isEmpty()) {
            val listener = object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The placeholder's events run with an empty RenderValues because no row is
                    // involved.
                    handleNavEvents(placeholder.navEventSpecs, RenderValues())
                }
            }
            holder.noDataButton.setOnClickListener(listener)
        }
    }

    /**
     * Same pattern as setEmptyTexts, but it reads nothingMatchPlaceholder and always wires the
     * button to the externally supplied listener.
     */
    private fun setNoResultsTexts() {
        val strings = getLocalizer()
        val defaultTitle = strings.translate("list_nav.noresults.title")
        val defaultDesc = strings.translate("list_nav.noresults.subtitle")
        val defaultBtnTxt = strings.translate("list_nav.noresults.button")

        val placeholder = doc.nothingMatchPlaceholder

        holder.noDataTitle.text = if (placeholder != null && placeholder.title != null) placeholder.title else defaultTitle
        holder.noDataDescription.text = if (placeholder != null && placeholder.description != null) placeholder.description else defaultDesc
        holder.noDataButton.text = if (placeholder != null && placeholder.buttonCaption != null) placeholder.buttonCaption else defaultBtnTxt
        // If setOnClickListener was never called, this passes null, and the button then has no
        // listener.
        holder.noDataButton.setOnClickListener(clickListener)
    }

    fun setOnClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    // ContrastModeHelper
    override fun applyTheme() {
        // The base theme is applied first so the contrast-mode colours below can override it.
        super.applyTheme()

        refreshViews()

        val helper = ContrastModeHelperProvider.get()
        // Any appearance other than Default paints the list and the no-data panel with Background4
        // from the contrast helper.
        if (helper.appearance != ContrastModeHelper.Appearance.Default) {
            // RecyclerView
            Themer.applyBackground(holder.recyclerView, NullNode.instance, ContrastModeColor.Background4)

            // No Data Layout
            holder.noDataLayout.setBackgroundColor(helper.getColor(ContrastModeColor.Background4, -1))
        } else {
            holder.noDataLayout.setBackgroundColor(ThemeHelper.getInstance().parseColor("", -1))
        }

        // The views are refreshed a second time so they pick up the backgrounds just set.
        refreshViews()

        if (holder.noDataTitle != null) {
            if (helper.appearance != ContrastModeHelper.Appearance.Default) {
                // Title and description get Foreground1 and Foreground2 only in contrast mode.
                // Otherwise they keep their layout colours.
                holder.noDataTitle.setTextColor(helper.getColor(ContrastModeColor.Foreground1, -1))
                holder.noDataDescription.setTextColor(helper.getColor(ContrastModeColor.Foreground2, -1))
            }

            // The button is tinted with the default theme's navigation_bar background_color, and
            // its text takes the navigation bar text colour, so it matches the bar in every
            // appearance.
            holder.noDataButton.backgroundTintList = ColorStateList.valueOf(themeHelper.parseColor(
                    themeHelper.getThemeConfig().default.path("navigation_bar").path("background_color").asText(),
                    -1))
            holder.noDataButton.setTextColor(themeHelper.getNavigationBarTextColor())
        }
    }

    /**
     * The theme is applied again after the base reload, so reloaded content gets contrast-mode
     * colours.
     */
    override fun reload() {
        super.reload()
        applyTheme()
    }

    /**
     * The parameter doc shadows the constructor's doc. Indexed and grouped both use
     * GroupedListRecyclerAdapter with a StickyHeaderDecoration and differ only in whether the fast
     * scroller is shown.
     */
    fun setupAdapter(doc: DecoratedNavDoc) {
        // Adapter
        when (doc.decorationType) {
            NavFragment.DecorationType.IndexedDecoration -> {
                // Indexed layout
                adapter = GroupedListRecyclerAdapter(doc)

                // The cast expects GroupedListRecyclerAdapter to implement StickyHeaderAdapter.
                itemDecoration = StickyHeaderDecoration(adapter as StickyHeaderAdapter)

                holder.recyclerView.adapter = adapter
                holder.recyclerView.addItemDecoration(itemDecoration!!)

                holder.fastScroller.setRecyclerView(holder.recyclerView)
                // Only the indexed layout shows the fast scroller, with its handle in the theme
                // accent colour.
                holder.fastScroller.setHandleColor(Themer.getAccentColor())

                holder.fastScroller.visibility = View.VISIBLE
            }
            NavFragment.DecorationType.GroupedDecoration -> {
                // Grouped layout
                adapter = GroupedListRecyclerAdapter(doc)

                itemDecoration = StickyHeaderDecoration(adapter as StickyHeaderAdapter)

                holder.recyclerView.adapter = adapter
                holder.recyclerView.addItemDecoration(itemDecoration!!)

                holder.fastScroller.setRecyclerView(holder.recyclerView)
                holder.fastScroller.visibility = View.GONE
            }
            else -> {
                // Plain layout
                adapter = FilterableListRecyclerAdapter(doc)
                holder.recyclerView.adapter = adapter

                // Setup RecyclerView & FastScroller
                holder.fastScroller.setRecyclerView(holder.recyclerView)
                holder.fastScroller.visibility = View.GONE
            }
        }

        // A row click runs that row's renderValues as events on the nav fragment.
        adapter!!.setOnItemClickListener { rowInfo ->
            val fragment = getNavFragment()
            val defaultInteraction = rowInfo.renderValues
            fragment.executeEvents(defaultInteraction)
        }
    }

    val holderView: Holder
        get() = holder

    fun showList() {
        showView(holderView.recyclerView)
    }

    fun hideList() {
        hideView(holderView.recyclerView)
    }

    /**
     * Visibility is updated first. The chip list is sent only when it is not empty, with the
     * translated "all" caption first. For example, sections [A, B] become [All, A, B], where All
     * is the translated caption.
     */
    fun setupHeaderFilters() {
        updateHeaderFiltersVisibility()

        val filters = collectHeaderFilters()
        if (!filters.isEmpty()) {
            val allTitle = translator.translate("filters.all")
            filters.addFirst(allTitle)
            getNavFragment().addHeaderFilters(filters)
        }
    }

    /**
     * Returns an empty list in exactly the cases where updateHeaderFiltersVisibility hides the
     * filters, so the two checks must stay in step.
     */
    private fun collectHeaderFilters(): LinkedList<String> {
        val filterSections = LinkedList<String>()

        val type = doc.decorationType
        if (type != NavFragment.DecorationType.IndexedDecoration && doc.decorationType != NavFragment.DecorationType.GroupedDecoration) {
            return filterSections
        }

        // Reached only for indexed or grouped decoration, for which setupAdapter built a
        // GroupedListRecyclerAdapter, provided it has already run.
        val sections = (adapter as GroupedListRecyclerAdapter).sections
        // A single section, or none, leaves nothing to filter between.
        if (sections.size <= 1) {
            return filterSections
        }

        if (!getNavFragment().shouldShowHeaderFilters()) {
            return filterSections
        }

        if (navDoc.useGridLayout()) {
            return filterSections
        }

        // Section titles are added in adapter order, after which the caller puts the "all" caption
        // in front.
        filterSections.addAll(sections)

        return filterSections
    }

    // Header Filters
    private fun updateHeaderFiltersVisibility() {
        // Checks run in the same order as in collectHeaderFilters, and the first failing one hides
        // the filters and returns.
        if (doc.decorationType != NavFragment.DecorationType.IndexedDecoration && doc.decorationType != NavFragment.DecorationType.GroupedDecoration) {
            getNavFragment().hideHeaderFilters()
            return
        }

        val sections = (adapter as GroupedListRecyclerAdapter).sections
        if (sections.size <= 1) {
            getNavFragment().hideHeaderFilters()
            return
        }

        if (!getNavFragment().shouldShowHeaderFilters()) {
            getNavFragment().hideHeaderFilters()
            return
        }

        if (navDoc.useGridLayout()) {
            getNavFragment().hideHeaderFilters()
            return
        }

        getNavFragment().showHeaderFilters()
    }

    // Runs the search half a second after the last call
    fun scheduleSearch(text: String?) {
        // Debounce: any pending message with what 0 is dropped before the new one is posted 500 ms
        // later. Calls at 0, 200 and 400 ms give a single search at 900 ms with the last text.
        handler.removeMessages(0)
        handler.sendMessageDelayed(handler.obtainMessage(0, text), 500L)
    }

    override fun applyFilters(filters: FiltersDocument) {
        // Copying the property to a local val lets Kotlin smart-cast it. With no adapter yet, the
        // filters are silently ignored.
        val adapter = this.adapter
        if (adapter != null) {
            adapter.filter(filters)

            if (itemDecoration != null) {
                itemDecoration!!.headerViews.clear()
            }
        }
    }

    override fun showMessage(message: String?, length: Int) {
        // length is passed straight through as the Toast duration.
        Toast.makeText(rootView.context, message, length).show()
    }

    /** The filters picked by title, applied through their settings' "key" templates. */
    override fun setFilters(filters: FiltersDocument) {
        applyFilters(filters.byKeys(doc.filterSettings))
    }

    fun filterByHeader(filter: String) {
        // The case-insensitive match against the same translation that setupHeaderFilters puts
        // first means choosing that chip clears the header filter.
        if (filter.equals(translator.translate("filters.all"), ignoreCase = true)) {
            (adapter as GroupedListRecyclerAdapter).resetFilterByHeader()
        } else {
            (adapter as GroupedListRecyclerAdapter).filterByHeader(filter)
        }
    }

    /**
     * Hides the loading view and fills the texts before anything else. If the fragment has lost
     * its context, it returns before the panel is made visible.
     */
    fun showNoContent() {
        if (viewHolder().loadingView != null) {
            viewHolder().loadingView.visibility = View.GONE
        }

        setEmptyTexts()

        val context = getHostFragment().context ?: return

        holder.noDataLayout.visibility = View.VISIBLE

        val id = doc.id
        // hashCode first narrows the doc id to one candidate, and the full string comparison then
        // confirms it, so an id that only shares a hash falls through to -1.
        val imgResId: Int = when (id.hashCode()) {
            444959427 -> if (id == decodeString(charArrayOf(), 13 - (ViewConfiguration.getLongPressTimeout() shr 16)).intern()) R.drawable.ic_empty_notes else -1
            463027711 -> if (id == decodeString(charArrayOf(), 9 - View.getDefaultSize(0, 0)).intern()) R.drawable.ic_empty_chats else -1
            682939873 -> if (id == decodeString(charArrayOf(), View.MeasureSpec.getSize(0) + 13).intern()) R.drawable.ic_empty_bookmarks else -1
            else -> -1
        }

        // -1 means no matching image, so the image view is removed from layout.
        if (imgResId != -1) {
            holder.noDataImage.setImageDrawable(context.getDrawable(imgResId))
            showView(holder.noDataImage)
        } else {
            holder.noDataImage.visibility = View.GONE
        }
        showView(holder.noDataTitle)
        showView(holder.noDataDescription)

        val placeholder = doc.nothingFoundPlaceholder
        // INVISIBLE rather than GONE keeps the button's space, so the title and description do not
        // move when the button has no events.
        if (placeholder != null && !placeholder.navEventSpecs.isEmpty()) {
            showView(holder.noDataButton)
        } else {
            holder.noDataButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Unlike showNoContent, the button is always shown here and the image and loading view are
     * left as they were.
     */
    fun showNoResults() {
        setNoResultsTexts()
        holder.noDataLayout.visibility = View.VISIBLE
        showView(holder.noDataTitle)
        showView(holder.noDataDescription)
        showView(holder.noDataButton)
    }

    /**
     * Each view is hidden separately, so visibility is reset whichever of showNoContent or
     * showNoResults ran last.
     */
    fun hideNoData() {
        holder.noDataImage.visibility = View.GONE
        holder.noDataLayout.visibility = View.GONE
        holder.noDataTitle.visibility = View.GONE
        holder.noDataDescription.visibility = View.GONE
        holder.noDataButton.visibility = View.GONE
    }

    companion object {

        // Key characters of the string decoder
        private val firstMask = '\u70e6'
        private val firstKey = '\ud36b'
        private val secondMask = '\ub9aa'
        private val secondKey = '\uad53'

        // Source bytes of the reflectively looked up method names
        val ENCODED_BYTES = byteArrayOf()

        /**
         * Decodes [text] block by block through reflectively resolved helpers
         * and returns its first [length] characters.
         */
        private fun decodeString(text: CharArray, length: Int): String {
            // The CipherState index is advanced only by the reflective call at the end of each
            // pass, not by this loop body.
            val strKey = CipherState()
            val strings = CharArray(text.size)
            strKey.index = 0
            val block = CharArray(2)

            // Two chars are read per pass, so text must have even length or text[index + 1] goes
            // out of bounds.
            while (strKey.index < text.size) {
                block[0] = text[strKey.index]
                block[1] = text[strKey.index + 1]
                // sum is an Int that drops by 40503 each round: 58224, then 17721, then -22782,
                // and so on for 16 rounds.
                var sum = 58224
                var round = 0
                // Each round replaces block[1] and then block[0], each through a reflectively
                // found static method taking four ints and returning a Char. The new block[1]
                // feeds the second half of the round.
                while (round < 16) {
                    val low = block[1]
                    // -0x47f7a7405a6e1945L is 0xb80858bfa591e6bb as a signed long
                    val temp = (block[0].code + sum) xor ((block[0].code shl 4) + (firstMask.code.toLong() xor -0x47f7a7405a6e1945L).toInt().toChar().code)
                    val shifted = block[0].code ushr 5
                    val b: Byte = 0
                    // b, b1 and b2 are 0, 1 and 0, so both rounds pass the same arguments to
                    // decodeMethodName. With lengthBase 0 it builds a single byte and reads
                    // nothing from ENCODED_BYTES.
                    val b1 = (b + 1).toByte()
                    val b2 = (b1 - 1).toByte()
                    val first = try {
                        val args = arrayOf<Any?>(low.code, temp, shifted, firstKey.code)
                        val cls = ClassResolver.resolve(3 - (Process.myPid() shr 22),
                                (16487 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                                416 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>
                        cls.getMethod(decodeMethodName(b, b1, b2.toShort()), Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps errors thrown by the invoked method in
                        // InvocationTargetException, so the cause is rethrown when present to
                        // surface the original error.
                        throw e.cause ?: e
                    }
                    block[1] = first

                    val high = block[0]
                    val temp2 = (block[1].code + sum) xor ((block[1].code shl 4) + (secondMask.code.toLong() xor -0x47f7a7405a6e1945L).toInt().toChar().code)
                    val shifted2 = block[1].code ushr 5
                    val second = try {
                        val args = arrayOf<Any?>(high.code, temp2, shifted2, secondKey.code)
                        val classId = 3 - View.resolveSizeAndState(0, 0, 0)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val maxVolume = AudioTrack.getMaxVolume()
                        (ClassResolver.resolve(classId,
                                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 16486).toChar(),
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 415) as Class<*>)
                                .getMethod(decodeMethodName(b, b1, b2.toShort()), Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = second
                    sum -= 40503
                    round++
                }
                // The transformed pair is written back at the same index it was read from.
                strings[strKey.index] = block[0]
                strings[strKey.index + 1] = block[1]
                // Advances the decoder state to the next block
                try {
                    // The same state object is passed as both arguments. The loop ends only
                    // because this call moves strKey.index forward.
                    val args = arrayOf<Any?>(strKey, strKey)
                    val classId = TextUtils.indexOf("", '0') + 18
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val cls = ClassResolver.resolve(classId,
                            (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                            573 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>
                    val zero: Byte = 0
                    cls.getMethod(decodeMethodName(zero, zero, zero.toShort()), Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed text.size, or the String constructor throws.
            return String(strings, 0, length)
        }

        /**
         * Builds lengthBase * 2 + 1 bytes. The first is 106 - 2 * seedBase, and each later byte
         * subtracts the next ENCODED_BYTES entry, starting at offsetBase * 4 + 4. For example,
         * lengthBase 1 with offsetBase 0 gives three bytes and reads entries 4 and 5.
         */
        private fun decodeMethodName(lengthBase: Byte, seedBase: Byte, offsetBase: Short): String {
            var offset = offsetBase * 4 + 4
            val result = ByteArray(lengthBase * 2 + 1)
            var current = 106 - seedBase * 2

            for (i in result.indices) {
                // toByte keeps the low 8 bits, so values outside -128..127 wrap.
                result[i] = current.toByte()
                if (i + 1 != result.size) {
                    // No entry is read after the last byte, so exactly result.size - 1 entries are
                    // used.
                    current -= ENCODED_BYTES[offset]
                    offset++
                }
            }

            // Each byte becomes a char with a zero high byte
            return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
        }
    }
}
