package o;

import android.app.Activity;

/** What a click on the activity's dialog does (o.FinishOnClickListener): it finishes the activity. */
public final class ActivityDialogActions {
    private ActivityDialogActions() {
    }

    public static void handleDialogClick(Activity activity) {
        activity.finish();
    }
}
