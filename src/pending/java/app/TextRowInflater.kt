package app

import android.view.View
import android.widget.TextView

import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.watkins.R

class TextRowInflater : BaseRowInflater<TextRowInflater.TextViewHolder, TextRowInfo>() {

    class TextViewHolder(rowView: View) : BaseRowInflater.ViewHolder(rowView) {
        var bodyView: TextView? = null
    }

    override fun createViewHolder(view: View): BaseRowInflater.ViewHolder {
        val parcelizer = TextViewHolder(view)
        parcelizer.bodyView = view.findViewById(R.id.body)
        return parcelizer
    }

    /**
     * The body view takes both the title and the subtitle style keys, with subtitle read last.
     */
    override fun applyTheme(parcelizer: TextViewHolder, info: TextRowInfo) {
        super.applyTheme(parcelizer, info)

        parcelizer.bodyView?.apply {
            Themer.read(
                "title",
                this,
                theme(),
                RowStyles.forRowType(RowRenderType.TextRow)["title"]
            )
            Themer.read(
                "subtitle",
                this,
                theme(),
                RowStyles.forRowType(RowRenderType.TextRow)["subtitle"]
            )
        }
    }

    /**
     * Each view is shown only when its text is non-null and non-empty, so a reused row never keeps
     * an old state. Views missing from the layout are skipped.
     */
    override fun bind(parcelizer: TextViewHolder, info: TextRowInfo) {
        super.bind(parcelizer, info)

        parcelizer.bodyView?.text = info.body

        parcelizer.titleView?.let {
            ViewUtils.setVisible(it, !info.title.isNullOrEmpty())
        }
        parcelizer.subtitleView?.let {
            ViewUtils.setVisible(it, !info.subtitle.isNullOrEmpty())
        }
        parcelizer.bodyView?.let {
            ViewUtils.setVisible(it, !info.body.isNullOrEmpty())
        }
    }
}
