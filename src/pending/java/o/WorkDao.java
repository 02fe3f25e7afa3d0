/*
 * Data access contract for stored WorkSpec records. It covers lookups by id, tag and name, updates
 * to state and attempt counts, output and schedule timestamps, and queries that feed scheduling.
 */
package o;

import androidx.work.WorkInfo;

import java.util.List;

public interface WorkDao {
    int markScheduled(String id, long time);

    List<WorkSpec> getScheduled();

    List<getAccessibilityNodeProvider> getInputs(String id);

    int incrementAttempts(String id);

    WorkSpec getById(String id);

    List<WorkSpec> getRunning();

    List<String> getIdsByTag(String tag);

    List<WorkSpec.IconCompatParcelizer> getIdsAndStatesByName(String name);

    int resetAttempts(String id);

    /**
     * Takes several ids, so a single call sets the same state on all of them.
     */
    int setState(WorkInfo.State state, String... ids);

    WorkInfo.State getState(String id);

    List<WorkSpec> getEligible();

    List<WorkSpec> getCompletedSince(long time);

    void setOutput(String id, getAccessibilityNodeProvider output);

    void delete(String id);

    boolean hasUnfinished();

    int resetScheduled();

    /**
     * limit caps how many specs are returned.
     */
    List<WorkSpec> getForScheduling(int limit);

    List<String> getIdsByName(String name);

    void setPeriodStart(String id, long time);

    void insert(WorkSpec workSpec);
}
