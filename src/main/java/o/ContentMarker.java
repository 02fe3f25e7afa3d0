package o;

/**
 * Marker interface.
 */
public interface ContentMarker {
}
