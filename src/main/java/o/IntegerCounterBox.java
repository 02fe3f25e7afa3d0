/*
 * Holds one AtomicInteger counter starting at zero; only package code can construct it.
 */
package o;

import java.util.concurrent.atomic.AtomicInteger;

public class IntegerCounterBox extends IntegerCounterBase {
    public final AtomicInteger counter = new AtomicInteger();

    IntegerCounterBox() {
    }
}
