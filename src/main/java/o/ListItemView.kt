/*
 * A list row that inflates its own layout, finds its avatar, name, description, divider and
 * overflow children, and offers setters that write values straight into those children. The init
 * block must run before the child lookups, and setOverflowMenu also makes the overflow icon
 * visible.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.prirero.watkins.R

class ListItemView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttrs) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * happens before the findViewById calls below; moving it after them would leave those lookups
     * with no children to find.
     */
    init {
        View.inflate(ctx, 2131624229, this)
    }

    internal val avatarView: ImageView = this.findViewById(R.id.avatar)
    internal val nameView: TextView = this.findViewById(R.id.name)
    internal val descriptionView: TextView = this.findViewById(R.id.description)
    private val dividerView: View = this.findViewById(R.id.divider)
    internal val overflowView: ImageView = this.findViewById(R.id.overflow)

    fun setAvatar(avatar: Bitmap) {
        avatarView.setImageBitmap(avatar)
    }

    fun setName(str: String) {
        nameView.text = str
    }
    
    fun setDescription(str: String) {
        descriptionView.text = str
    }

    fun setDividerVisibility(visible: Boolean) {
        // INVISIBLE keeps the divider's layout space, unlike GONE, so hiding it does not change
        // the row's height.
        dividerView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOverflowVisibility(visible: Boolean) {
        overflowView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Forces the overflow icon visible even after setOverflowVisibility(false), then routes its
     * clicks through PopupMenuClickListener with the given menu.
     */
    fun setOverflowMenu(overflowMenu: PopupMenu) {
        overflowView.visibility = View.VISIBLE
        overflowView.setOnClickListener(PopupMenuClickListener(overflowMenu))
    }
}
