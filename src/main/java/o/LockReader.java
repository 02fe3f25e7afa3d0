package o;

/**
 * Reads the app lock's properties file.
 */
public interface LockReader {
}
