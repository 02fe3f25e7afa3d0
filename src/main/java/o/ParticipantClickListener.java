/*
 * Click listener that hands the host and participant fixed at construction to the static
 * ParticipantHost.actions handler, so the host instance is passed explicitly as an argument.
 */
package o;

import android.view.View;

import com.prirero.android.ui.virtualsessions.model.Participant;

public final class ParticipantClickListener implements View.OnClickListener {

    private ParticipantHost host;
    private Participant participant;

    public ParticipantClickListener(ParticipantHost host, Participant participant) {
        this.host = host;
        this.participant = participant;
    }

    @Override
    public final void onClick(final View v) {
        ParticipantHost.actions.onParticipantClick(host, participant);
    }
}
