/*
 * Shows a list of Question items in a RecyclerView and diffs each submitted list with a
 * QuestionDiffCallback. onCreateViewHolder inflates a row, and QuestionViewHolder binds it once to
 * a view binding. onBindViewHolder then fills the avatar, name, text and timestamp from the item
 * at that position. It applies contrast colors only when the contrast helper's appearance is not
 * Default.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter as RecyclerAdapterBase
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowQnaBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Question
import java.text.DateFormat
import java.util.Date

internal class QuestionListAdapter : RecyclerAdapterBase<Question, QuestionListAdapter.QuestionViewHolder>(QuestionDiffCallback() as DiffUtil.ItemCallback<Question>) {
    /**
     * Uses the default locale with the default date and time styles.
     */
    private val dateFormat: DateFormat = DateFormat.getDateTimeInstance()
    private val contrastHelper: ContrastModeHelper = ContrastModeHelper()

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val item: Question = getItem(position)

        holder.binding.participantImage.background = ParticipantAvatars.avatarFor(item)
        holder.binding.participantName.text = item.participant
                ?: TranslationManager.instance.translate("qna.input.anonymous")
        holder.binding.questionText.text = item.question
        // sent is read as seconds since the epoch and scaled to milliseconds, so 1700000000
        // becomes 1700000000000.
        holder.binding.questionTime.text = dateFormat.format(Date(item.sent * 1000L))

        // In Default appearance this block is skipped, and no colors are set here.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            holder.itemView.setBackgroundColor(contrastHelper.colorFor(ContrastModeColor.Background2))
            holder.binding.participantName.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground1))
            holder.binding.questionText.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground1))
            holder.binding.questionTime.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_qna, parent, false)
        return QuestionViewHolder(view)
    }

    /**
     * The id is the Int hash of the question id, widened to Long.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.hashCode().toLong()

    internal inner class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowQnaBinding.bind(view)
    }

}
