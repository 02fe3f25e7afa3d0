/*
 * Inflates the loading-state row into a RecyclerView view holder and exposes its progress bar
 * through view binding.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowLoadingStateBinding

class LoadingViewHolder(itemView: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(itemView.context)
        .inflate(R.layout.row_loading_state, itemView, false)) {
    val progressBar: ProgressBar = RowLoadingStateBinding.bind(this.itemView).progressBar
}
