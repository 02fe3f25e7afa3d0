/*
 * On any click, calls onQnAClicked on the qnaPanel of the HelpScreen given at construction.
 */
package o;

import android.view.View;

public final class UTF8JsonGenerator implements View.OnClickListener {
    private HelpScreen helpScreen;

    @Override
    public final void onClick(View view) {
        helpScreen.qnaPanel.onQnAClicked();
    }

    public UTF8JsonGenerator(HelpScreen helpScreen) {
        this.helpScreen = helpScreen;
    }
}
