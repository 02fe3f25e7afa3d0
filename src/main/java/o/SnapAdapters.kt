package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list adapter with section headers; a [Header] row is one that [ItemSnapHelper] snaps to. */
object HeaderAdapter {
    abstract class Header(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/** A list adapter whose rows carry a label; [ItemSnapHelper] snaps to a [Labeled] row while its label shows. */
object LabeledAdapter {
    abstract class Labeled(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract val label: Label?
    }

    /** A row's label and whether it is hidden. */
    interface Label {
        val isHidden: Boolean
    }
}
