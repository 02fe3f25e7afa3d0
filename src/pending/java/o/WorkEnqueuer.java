package o;

import android.content.Context;

import java.util.UUID;

/**
 * Queues work identified by its spec id; the returned result carries no value.
 */
public interface WorkEnqueuer {
    /**
     * Enqueues the work with the given id.
     */
    PendingResult<Void> enqueue(
            Context context,
            UUID workSpecId,
            Scheduling.Params
                    schedulingParams);
}
