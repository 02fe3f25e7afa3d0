package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowLoadingStateBinding

/**
 * The row under a paged list while its next page loads (Paging's LoadStateAdapter): a progress
 * bar while loading, nothing otherwise.
 */
class DefaultLoadStateFooter : LoadStateAdapter<DefaultLoadStateFooter.Holder>() {

    class Holder(val binding: RowLoadingStateBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Holder =
        Holder(RowLoadingStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        holder.binding.progressBar.setVisibleOrGone(loadState is LoadState.Loading)
    }
}
