/*
 * Holds a start and an end as long values, set by the constructor.
 */
package o;

public final class Interval {
    long end;
    long start;

    public Interval(long start, long end) {
        this.start = 0L;
        this.end = 0L;
        this.start = start;
        this.end = end;
    }
}
