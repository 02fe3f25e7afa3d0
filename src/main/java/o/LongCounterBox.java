/*
 * Holds one AtomicLong counter starting at zero; only package code can construct it.
 */
package o;

import java.util.concurrent.atomic.AtomicLong;

public class LongCounterBox extends LongCounterBase {
    public final AtomicLong counter = new AtomicLong();

    LongCounterBox() {
    }
}
