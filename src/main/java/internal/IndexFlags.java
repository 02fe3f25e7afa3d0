/*
 * Holds a boolean flag array and an int index array; nothing ties their lengths together.
 */
package internal;

public final class IndexFlags {
    boolean[] flags;
    int[] indices;
}
