/*
 * Work constraint that holds back work specs needing an unmetered network while the network
 * tracker reports no connection or a metered one.
 */
package app;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

public final class UnmeteredNetworkController extends TrackedConstraint {
    public UnmeteredNetworkController(Context context, WorkExecutor executor) {
        super(TrackerSet.getInstance(context, executor).networkTracker);
    }

    @Override
    final boolean isConstrained(Object obj) {
        // Status comes from the network tracker given to super; connected but metered is
        // constrained, as is disconnected.
        NetworkStatus networkStatus = (NetworkStatus) obj;
        return !networkStatus.connected || networkStatus.metered;
    }

    @Override
    final boolean hasConstraint(WorkSpecRecord workSpec) {
        // TEMPORARILY_UNMETERED counts only from API level 30; below that only UNMETERED applies.
        return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED);
    }
}
