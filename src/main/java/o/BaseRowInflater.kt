/*
 * Builds themed rows of views from a nav document. attachDoc must run first to set the doc and its
 * row render type. fetchView or loadInfo then takes a theme node, loads the first row of data from
 * the doc's source loader (the events list doc uses a fixed row) and turns it into row info
 * through RowInfoFactory. renderRows reuses or inflates the children of a vertical container, then
 * fills each one through bindRow (text, badge, image, click) and styles it through applyTheme with
 * the current event theme. Subclasses supply their own holder and row info types by overriding
 * createHolder, bindRow, bindImage and applyTheme.
 */
package o

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.watkins.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

abstract class BaseRowInflater<H : BaseRowInflater.RowHolder, I : BaseRowInfo>(
        contrastModeHelper: ContrastModeHelper = common.ServiceLocator.contrastModeHelper()
) {

    companion object {
        protected const val TAG = "BaseRowInflater"
        private val themeHelper = ThemeHelper.getInstance()
    }

    /**
     * Returns the container at once, before any row exists; rows appear only when the launched
     * coroutine finishes loading. Without a container, a new vertical LinearLayout on the
     * application context is used. Sets node and turns clicks on before loading, and renders
     * nothing when navDoc is null.
     */
    fun fetchView(node: JsonNode?, container: ViewGroup? = null): ViewGroup {
        val resultContainer = container ?: createContainer(ContextProvider.application())

        this.node = node
        clickEnabled = true

        common.CoroutineScopes.appScope.launch {
            val navDoc = navDoc ?: return@launch
            // The events list doc is rendered as a single fixed row
            if (navDoc.id == "eventslist") {
                val displayRow = mapOf("title" to "section_title.other_events", "img" to "icon.spotman.all-events")
                val rowInfo = RowInfoFactory(navDoc).createRowInfo(displayRow)
                renderRows(resultContainer, mutableListOf(rowInfo!!))
                return@launch
            }
            // A load failure is logged and then ends the flow, so firstOrNull yields null and
            // nothing is rendered; an empty flow also leaves the container as it was.
            navDoc.sourceLoader
                    ?.load<Map<String, Any?>>()
                    ?.catch {
                        println("Failed to load data with error $it")
                        it.printStackTrace()
                    }
                    ?.firstOrNull()
                    ?.let { row ->
                        renderRows(resultContainer, mutableListOf(RowInfoFactory(navDoc).createRowInfo(row)!!))
                    }
        }
        return resultContainer
    }

    /**
     * Same lookup as fetchView, but returns the row info instead of rendering it. Returns null
     * when there is no navDoc or source loader, when the load fails or when the flow emits
     * nothing.
     */
    suspend fun loadInfo(node: JsonNode?): BaseRowInfo? {
        this.node = node
        clickEnabled = true

        val navDoc = navDoc ?: return null
        // The events list doc is rendered as a single fixed row
        if (navDoc.id == "eventslist") {
            val displayRow = mapOf("title" to "section_title.other_events", "img" to "icon.spotman.all-events")
            return RowInfoFactory(navDoc).createRowInfo(displayRow)
        }
        return navDoc.sourceLoader
                ?.load<Map<String, Any?>>()
                ?.catch {
                    println("Failed to load data with error $it")
                    it.printStackTrace()
                }
                ?.firstOrNull()
                ?.let { row -> RowInfoFactory(navDoc).createRowInfo(row) }
    }

    private fun createContainer(context: Context): ViewGroup {
        val container = LinearLayout(context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.orientation = LinearLayout.VERTICAL
        container.layoutParams = layoutParams
        return container
    }

    /**
     * Uses the layout that attachDoc chose for the render type, so it needs attachDoc to have run.
     */
    fun inflateRow(parent: ViewGroup): View = inflate(rowRenderType!!.resourceId, parent)
    fun inflateRowLayout(parent: ViewGroup, @LayoutRes layoutId: Int): View = inflate(layoutId, parent)

    /**
     * The parent only supplies layout params and the view is not attached, so callers such as
     * renderRows add it themselves.
     */
    protected open fun inflate(@LayoutRes layoutId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

    /**
     * The default is a plain RowHolder, cast unchecked to H; a subclass whose holder type extends
     * RowHolder overrides this to build that type.
     */
    @Suppress("UNCHECKED_CAST")
    open fun createHolder(rowView: View): H {
        return RowHolder(rowView) as H
    }

    open fun bindRow(holder: H, rowInfo: I) {
        bindText(rowInfo.title, holder.title)
        bindText(rowInfo.subtitle, holder.subtitle)
        bindBadge(rowInfo.badge, holder.badge)
        // Empty strings become null so bindImage treats them like missing URLs.
        val imageUrl = rowInfo.image.takeUnless { it.isNullOrEmpty() }
        val secondaryImageUrl = rowInfo.placeholderImage.takeUnless { it.isNullOrEmpty() }
        bindImage(imageUrl, holder.image, rowInfo, secondaryImageUrl)
        // The listener is set only after fetchView or loadInfo has turned clicks on. It passes the
        // doc's nav event specs and this row's render values to NavEventHandler.
        if (clickEnabled) {
            val extras = rowInfo.renderValues
            val itemView = holder.itemView
            val context = itemView.context
            itemView.setOnClickListener {
                NavEventHandler.handle(navDoc!!.navEventSpecs, null, extras, context)
            }
        }
        holder.itemView.visibility = View.VISIBLE
    }

    private fun bindText(text: String?, view: TextView?) {
        if (view != null) {
            var displayText = text.orEmpty()
            // Zero or negative maxLines hides the view like empty text does; INVISIBLE keeps its
            // space in the layout.
            if (TextUtils.isEmpty(displayText) || view.maxLines <= 0) {
                view.visibility = View.INVISIBLE
            } else {
                // Allows 150 characters per line, e.g. maxLines 2 gives 300, so a 400-character
                // text is cut to 300 and ellipsized. A very large maxLines overflows the product
                // to a negative value, which the maxChar > 0 check leaves uncut.
                val maxChar = 150 * view.maxLines
                if (maxChar > 0 && displayText.length > maxChar) {
                    displayText = displayText.substring(0, maxChar)
                    view.ellipsize = TextUtils.TruncateAt.END
                }
                view.text = displayText
                view.visibility = View.VISIBLE
            }
            // Set even when the view is hidden, and holds the cut text when cutting happened.
            view.contentDescription = displayText
        }
    }

    private fun bindBadge(badgeValue: String?, holder: TextView?) {
        if (holder == null) return   //no badge view, do nothing

        val trimmed = badgeValue.orEmpty().trim()
        // Compares the raw value, so only exactly one space shows an empty badge; two spaces trim
        // to empty and hide it.
        if (badgeValue == " ") {
            holder.visibility = View.VISIBLE  //special " " value to show an empty badge
            return
        }

        val parsed = if (trimmed.isNotEmpty()) {
            CouchTyper.parseNumber(trimmed)
        } else null

        // Fractions are truncated: "3.7" shows 3, and "0.4" passes the zero check and shows 0. A
        // parse result of 0 or null hides the badge.
        val displayValue = if (parsed != null && parsed != 0f) {
            parsed.toInt().toString()   //parsed 0 should not show badge
        } else {
            ""
        }

        if (displayValue.isEmpty()) {
            holder.visibility = View.INVISIBLE
        } else {
            holder.text = displayValue
            holder.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the image only when both URLs are empty. A view tagged with R.id.no_placeholder is
     * made visible but cleared instead of loaded. Otherwise both URLs go to ImageLoader, so the
     * primary one may be null here.
     */
    open fun bindImage(url: String?, view: ImageView?, rowInfo: I, secondaryImageUrl: String?) {
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(secondaryImageUrl)) {
            view?.setImageBitmap(null)
            return
        }
        if (view != null) {
            view.visibility = View.VISIBLE
            if (view.getTag(R.id.no_placeholder) != null) {
                view.setImageBitmap(null)
                return
            }
            ImageLoader.load(url, view, secondaryImageUrl = secondaryImageUrl, animate = false)
        }
    }

    /**
     * Each element gets its color from RowColors for the row type. With no row type the map is
     * empty, so every lookup passes null. Only views the holder found are styled.
     */
    open fun applyTheme(holder: H, rowInfo: I) {
        val rowNode = themedRowNode()
        val rColors = rowRenderType?.let {
            RowColors.colorsFor(it)
        }.orEmpty()

        Themer.applyBackground(
                holder.itemView, rowNode, rColors["background"])

        holder.title?.let {
            Themer.applyText("title", it, rowNode, rColors["title"])
        }
        holder.subtitle?.let {
            Themer.applyText("subtitle", it, rowNode, rColors["subtitle"])
        }
        holder.badge?.let {
            Themer.applyText("badge", it, rowNode, rColors["badge"])
        }
        holder.arrow?.let {
            Themer.applyRowImage("list_row", it, rowNode)
        }
        holder.image?.let {
            Themer.applyImage("image_view", it, rowNode)
        }
        holder.horizontalDivider?.let {
            Themer.applyDivider("title", it, rowNode, rColors["divider"])
        }
    }

    /**
     * Theme node for the row, set directly by fetchView and loadInfo or derived from nav.
     */
    var node: JsonNode? = null

    /** The nav section of the theme the rows are drawn in: their style ([node]) is its section of their row type. */
    var nav: JsonNode? = null
        set(value) {
            field = value
            // Keyed by the row type, so nav should be set after attachDoc to pick up that type's
            // section.
            node = value?.path(rowRenderType?.rowType ?: "")
        }

    open var navDoc: RenderableNavDoc? = null
        protected set
    private var rowType: RowRenderType? = null

    /**
     * Stays off until fetchView or loadInfo runs, so rows bound before then get no click listener.
     */
    private var clickEnabled: Boolean = false

    protected val rowRenderType: RowRenderType?
        get() = rowType

    /**
     * Switches the render type to the grid cell layout or the list row layout before storing it
     * for inflateRow; navDoc must not be null.
     */
    fun attachDoc(navDoc: RenderableNavDoc?, rowRenderType: RowRenderType) {
        this.navDoc = navDoc
        if (this.navDoc!!.useGridLayout()){
            rowRenderType.renderCellLayout()
        } else {
            rowRenderType.renderRowLayout()
        }
        rowType = rowRenderType
    }

    /**
     * Gives themedRowNode a non-null node even before any node has been set.
     */
    protected fun nodeOrMissing(): JsonNode {
        return if (node != null) node!! else MissingNode.getInstance()
    }

    /**
     * Asks the current event theme for this row type's style, passing node and the doc's row theme
     * override; navDoc must be set.
     */
    protected open fun themedRowNode(): JsonNode {
        val currentThemeNode = themeHelper.currentEventTheme
        return currentThemeNode.getRow(rowRenderType, nodeOrMissing(), navDoc!!.rowThemeOverride)
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderRows(container: ViewGroup, rows: List<BaseRowInfo?>) {
        // Hidden when there are no rows or the first row is marked as not visible
        val hidden = rows.isEmpty() || rows[0]?.renderValues?.get("visible") == false
        container.visibility = if (hidden) View.GONE else View.VISIBLE
        rows.forEachIndexed { index, original ->
            val info = original as I
            // Children are matched to rows by index. An existing child is wrapped in a new holder
            // and themed; otherwise a row is inflated, appended and wrapped. Every holder is then
            // bound and themed, so reused views get applyTheme both before and after bindRow.
            val existing = container.getChildAt(index)
            val holder = if (existing == null) {
                inflateRow(container).let { view ->
                    view.also { container.addView(it) }
                }.let { createHolder(it) }
            } else {
                createHolder(existing).also { applyTheme(it, info) }
            }
            bindRow(holder, info)
            applyTheme(holder, info)
        }

        (rows.size until container.childCount).reversed().forEach {
            // Extra children are removed from the last index down so the indices still to be
            // removed don't shift; e.g. 1 row and 3 children removes index 2, then index 1.
            container.removeViewAt(it)
        }
    }

    /**
     * Looks up each known child once by id. Any child the inflated layout lacks stays null, and
     * the bind and theme steps skip null views.
     */
    open class RowHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        @JvmField var title: TextView? = rowView.findViewById(R.id.title)
        @JvmField var subtitle: TextView? = rowView.findViewById(R.id.subtitle)
        @JvmField var image: ImageView? = rowView.findViewById(R.id.image)
        @JvmField var badge: TextView? = rowView.findViewById(R.id.badge)
        @JvmField var arrow: ImageView? = rowView.findViewById(R.id.image_arrow)
        @JvmField var backgroundImage: ImageView? = rowView.findViewById(R.id.backgroundImage)
        @JvmField var backgroundOverlay: View? = rowView.findViewById(R.id.backgroundOverlay)
        @JvmField var horizontalDivider: View? = rowView.findViewById(R.id.horizontalDivider)
    }
}
