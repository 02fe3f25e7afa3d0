/*
 * Binds Participant items to inflated row views in a RecyclerView, showing an avatar, a name or a
 * translated anonymous label, and an optional subtitle. Row clicks go to the ParticipantsViewModel
 * passed in. When the contrast helper reports a non-default appearance, text and background
 * colours are taken from that helper. Item ids come from each participant's pid hash.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.databinding.RowParticipantBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Participant

class ParticipantAdapter private constructor(
    private val scope: ParticipantsViewModel,
    private val contrastMode: ContrastModeHelper,
) :
    AbstractItemAdapter<Participant, ParticipantAdapter.ParticipantHolder>(
        ParticipantDiffCallback()
    ) {

    inner class ParticipantHolder(val binding: RowParticipantBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The public constructor takes the contrast helper from AppComponents, so callers only supply
     * the view model.
     */
    constructor(scope: ParticipantsViewModel) : this(scope, AppComponents.contrastModeHelper())

    override fun onBindViewHolder(holder: ParticipantHolder, position: Int) {
        val item = items.list[position]
        holder.binding.apply {
            participantImage.background = ParticipantAvatars.create(item)

            // A null participant name falls back to the translated anonymous label.
            participantName.text = item.participant
                ?: AppComponents.translator()
                    .translate("qna.input.anonymous")

            subtitle.text = item.subtitle
            subtitle.setVisible(item.subtitle.let { !it.isNullOrEmpty() })

            root.setOnClickListener {
                scope.onParticipantClicked(item)
            }
        }
        /**
         * Colours are only overridden for a non-default appearance; otherwise the layout's own
         * colours stay as they are.
         */
        if (contrastMode.appearance != ContrastModeHelper.Appearance.Default)
            with(holder.binding) {
                participantName.setTextColor(contrastMode.resolveColor(ContrastModeColor.Foreground1))
                subtitle.setTextColor(contrastMode.resolveColor(ContrastModeColor.Foreground2))
                root.setBackgroundColor(contrastMode.resolveColor(ContrastModeColor.Background2))
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantHolder {
        val binding: RowParticipantBinding = RowParticipantBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(2131624379, parent, false)
        )
        return ParticipantHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        // The id is the pid's hashCode widened to Long.
        return items.list[position].pid.hashCode().toLong()
    }

}
