/*
 * Holds two fixed ints and an enabled flag that starts true.
 */
package o;

public class SkipState {
    public boolean enabled = true;
    public final int first;
    public final int second;

    public SkipState(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
