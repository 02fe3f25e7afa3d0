/*
 * Shows the rows of a DecoratedNavDoc in a RecyclerView by handing both holder creation and
 * binding to the nav doc's inflater. Before each use, the inflater's nav is set to the nav doc's
 * theme node, which is looked up once through ThemeHelper and then cached. Because the diff
 * callback never reports two rows as equal, every list update rebinds all rows. Recycled holders
 * drop their image so that no earlier picture or pending Glide load carries over.
 */
package o

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.DiffHelper

open class NavDocRowAdapter(private val navDoc: DecoratedNavDoc) :
    NavDocAdapterBase<BaseRowInfo, BaseRowInflater.RowHolder>(DiffCallback) {

    interface ClickListener {
        fun onClick(item: BaseRowInfo)
    }

    // Navigation theme of the nav doc, loaded once on first use.
    private var cachedNav: JsonNode? = null

    var clickListener: ClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRowInflater.RowHolder {
        // The !! throws if the nav doc has no inflater, whereas binding just skips that case.
        val inflater = navDoc.inflater!!.apply { nav = loadNav() }
        return inflater.createHolder(inflater.inflateRow(parent)) as BaseRowInflater.RowHolder
    }

    override fun onBindViewHolder(holder: BaseRowInflater.RowHolder, position: Int) {
        val data = getItem(position)!!
        navDoc.inflater?.apply {
            nav = loadNav()
            bindRow(holder, data)
            applyTheme(holder, data)
        }
        // Rows bound while clickListener is null get no click handler until they are bound again.
        clickListener?.let { listener -> holder.itemView.setOnClickListener { bindClick(listener, data) } }
    }

    override fun onViewRecycled(holder: BaseRowInflater.RowHolder) {
        super.onViewRecycled(holder)
        // Clearing the background, the bitmap and the Glide request stops a reused holder from
        // showing an earlier row's image or getting a late load.
        holder.image?.apply {
            background = null
            setImageBitmap(null)
            Glide.with(context).clear(this)
        }
    }

    // Rows are never treated as equal, so every update rebinds them.
    object DiffCallback : DiffHelper.BaseDiffCallback<BaseRowInfo>() {
        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) = false
        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) = false
    }

    private fun loadNav(): JsonNode? {
        // A null theme result leaves the cache empty, so the lookup runs again on the next call.
        if (cachedNav == null) {
            cachedNav = ThemeHelper.getInstance().getTheme().getNav(navDoc)
        }
        return cachedNav
    }

    companion object {
        fun bindClick(listener: ClickListener, item: BaseRowInfo) {
            listener.onClick(item)
        }
    }
}
