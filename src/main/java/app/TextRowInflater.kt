/*
 * Renders text rows that add a body view under the base title and subtitle. The holder finds the
 * body view. Theming applies the "title" and then the "subtitle" theme entries to the body.
 * Binding sets the body text and shows the title, subtitle and body only when each has non-empty
 * text.
 */
package app

import android.view.View
import android.widget.TextView

import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.watkins.R
import o.RowColors
import o.ViewUtils

class TextRowInflater : o.BaseRowInflater<TextRowInflater.TextViewHolder, TextRowInfo>() {

    class TextViewHolder(rowView: View) : o.BaseRowInflater.RowHolder(rowView) {
        /**
         * Nullable because a layout without R.id.body leaves it null; every use goes through a
         * safe call.
         */
        var bodyView: TextView? = null
    }

    override fun createHolder(rowView: View): TextViewHolder {
        val view = rowView
        val parcelizer = TextViewHolder(view)
        parcelizer.bodyView = view.findViewById(R.id.body)
        return parcelizer
    }

    override fun applyTheme(parcelizer: TextViewHolder, info: TextRowInfo) {
        super.applyTheme(parcelizer, info)

        parcelizer.bodyView?.apply {
            // Each read takes its default color for that key from the TextRow palette.
            Themer.read(
                "title",
                this,
                themedRowNode(),
                RowColors.colorsFor(RowRenderType.TextRow)["title"]
            )
            Themer.read(
                "subtitle",
                this,
                themedRowNode(),
                RowColors.colorsFor(RowRenderType.TextRow)["subtitle"]
            )
        }
    }

    override fun bindRow(parcelizer: TextViewHolder, info: TextRowInfo) {
        super.bindRow(parcelizer, info)

        parcelizer.bodyView?.text = info.body

        // isNullOrEmpty hides a null title and an empty one alike.
        parcelizer.title?.let {
            ViewUtils.setVisible(it, !info.title.isNullOrEmpty())
        }
        parcelizer.subtitle?.let {
            ViewUtils.setVisible(it, !info.subtitle.isNullOrEmpty())
        }
        parcelizer.bodyView?.let {
            ViewUtils.setVisible(it, !info.body.isNullOrEmpty())
        }
    }
}
