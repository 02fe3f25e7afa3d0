package o;

/**
 * Maps ids to names and vice versa.
 */
public interface IdNameMap {
    /**
     * Implementations translate between ids and names in both directions.
     */
    int getId(String name);

    String getName(int id);

    /**
     * Lets a caller test whether a name is mapped without calling getId.
     */
    boolean containsName(String name);
}
