package o;

import com.prirero.android.ui.virtualsessions.model.Participant;

/**
 * What shows the viewers list ({@link ParticipantAdapter}, {@link ParticipantClickListener}):
 * a tap on a participant goes to it.
 */
public interface ParticipantHost {
    void onParticipantClicked(Participant participant);

    /** The click listeners' forwarded call taking the host. */
    Actions actions = new Actions();

    final class Actions {
        public void onParticipantClick(ParticipantHost host, Participant participant) {
            host.onParticipantClicked(participant);
        }
    }
}
