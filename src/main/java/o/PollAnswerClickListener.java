package o;

import android.view.View;

public final class PollAnswerClickListener implements View.OnClickListener {

    private final PollAnswerView view;

    public PollAnswerClickListener(PollAnswerView view) {
        this.view = view;
    }

    /**
     * A tap on the answer card selects the answer and reports it.
     */
    @Override
    public final void onClick(View v) {
        PollAnswerView.submitAnswer(view);
    }
}
