/*
 * A load-state footer that shows its content view only while the paging state is Loading, and
 * hides it for any other state.
 */
package o

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

// The retry callback is not used by this footer
public class LoadingFooterAdapter private constructor(retry: (() -> Unit)?) : LoadStateFooterHolder() {
    /**
     * The Byte argument is ignored; both public constructors end up passing a null retry callback.
     */
    public constructor(b: Byte) : this(null)

    public constructor() : this(0.toByte())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadFooterState: LoadState,
    ): RecyclerView.ViewHolder = FooterViewHolder(parent)

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        loadFooterState: LoadState,
    ) {
        val holder = viewHolder as FooterViewHolder
        ViewVisibility.setVisible(
            holder.content as View,
            loadFooterState is LoadState.Loading
        )
    }
}
