package o;

/** What a {@link ResultFactory} builds its result from. */
public interface ResultInput {
    /**
     * The result a {@link ResultFactory} creates (no caller reads a member of it). It is nested here and
     * not a top-level o.Result, which would hide kotlin.Result from the package's Kotlin files.
     */
    interface Result<T, Y> {
    }
}
