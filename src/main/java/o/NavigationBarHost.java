package o;

import com.prirero.android.models.actions.NavigationBarAction;

import common.ServiceLocator;

/**
 * The host of a nav's navigation bar actions, as their click listeners reach it
 * (o.NavigationBarActionClickListener, common.NavigationActionClickListener): a tapped action runs its app script, as the blocks
 * screen's create-post action does.
 */
public final class NavigationBarHost {
    private NavigationBarHost() {
    }

    public static void access$5400(NavigationBarAction action) {
        ServiceLocator.appScriptsExecutor().executeAppScript(action);
    }

    public static void access$5500(NavigationBarAction action) {
        ServiceLocator.appScriptsExecutor().executeAppScript(action);
    }
}
