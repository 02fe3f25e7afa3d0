package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowLoadingStateBinding

/** Paging's footer adapter, the base of the paged lists' loading row (`o.LoadingFooterAdapter`). */
typealias LoadStateFooterHolder = LoadStateAdapter<RecyclerView.ViewHolder>

/** The loading row of a paged list (layout `row_loading_state`); its content is the progress bar. */
class FooterViewHolder private constructor(binding: RowLoadingStateBinding) : RecyclerView.ViewHolder(binding.root) {
    val content = binding.progressBar

    constructor(parent: ViewGroup) : this(RowLoadingStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}

/** The view helpers under the name the loading row calls them by. */
typealias ViewVisibility = ViewUtils
