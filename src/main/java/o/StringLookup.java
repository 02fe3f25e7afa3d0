/*
 * Maps a string key to a LookupResult through one lookup method.
 */
package o;

public interface StringLookup {
    LookupResult lookup(String key);
}
