/*
 * Contract for storing work names and listing the names tied to a work spec id.
 */
package o;

import java.util.List;

public interface WorkNameDao {
    void insert(WorkModels.WorkName workName);

    List<String> getNamesForWorkSpecId(String workSpecId);
}
