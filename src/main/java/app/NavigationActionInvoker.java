/*
 * Kotlin zero-argument callback that, when invoked, passes a stored navigation-bar action to the
 * fragment behind a blocks view.
 */
package app;

import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.ui.views.BlocksFragmentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationActionInvoker implements Function0 {
    private final BlocksFragmentView view;
    private final NavigationBarAction action;

    public NavigationActionInvoker(BlocksFragmentView blocksFragmentView, NavigationBarAction navigationBarAction) {
        this.view = blocksFragmentView;
        this.action = navigationBarAction;
    }

    @Override
    public final Object invoke() {
        // The fragment must be a BlocksNavFragment, or the cast throws ClassCastException.
        FragmentBoundView boundView = this.view;
        ((BlocksNavFragment) boundView.fragment).handleNavigationAction(this.action);
        // Function0 must return a value, so the Kotlin Unit singleton is returned.
        return Unit.INSTANCE;
    }
}
