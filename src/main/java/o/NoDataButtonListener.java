package o;

import android.view.View;

import com.prirero.android.models.NoDataPlaceholder;

/** The no-data button of the sessions nav: it runs its placeholder's nav events. */
public final class NoDataButtonListener implements View.OnClickListener {
    private final SessionsNavPresenter presenter;
    private final NoDataPlaceholder placeholder;

    public NoDataButtonListener(SessionsNavPresenter presenter, NoDataPlaceholder placeholder) {
        this.presenter = presenter;
        this.placeholder = placeholder;
    }

    @Override
    public void onClick(View view) {
        presenter.showPlaceholder(placeholder);
    }
}
