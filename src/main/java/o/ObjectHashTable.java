/*
 * Open-addressing hash set of objects with linear probing over a power-of-two array, where mask
 * turns a mixed hash into a slot and threshold is 75% of capacity. shiftKeys deletes by shifting
 * later entries back instead of leaving markers, so a probe can stop at the first null slot.
 */
package o;

public final class ObjectHashTable<T> {
    public T[] table;
    public int size;
    public int threshold;
    public int mask;
    public final float loadFactor;

    public ObjectHashTable() {
        this((byte) 0);
    }

    /**
     * Creates a table with initial capacity 16.
     */
    private ObjectHashTable(byte unused) {
        this.loadFactor = 0.75f;

        // numberOfLeadingZeros(15) is 28, so the array gets 1 << 4 = 16 slots, mask 15 and
        // threshold 12.
        int arraySize = 1 << (32 - Integer.numberOfLeadingZeros(15));
        this.mask = arraySize - 1;
        this.threshold = (int) ((float) arraySize * 0.75f);

        this.table = (T[]) new Object[arraySize];
    }

    /**
     * Removes the entry at pos and moves following colliding entries back into the freed slots.
     */
    public final boolean shiftKeys(int pos, T[] tab, int mask) {
        // The caller must already have located the entry at pos; the method always returns true.
        --this.size;

        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                T curr = tab[next];
                if (curr == null) {
                    tab[pos] = null;
                    return true;
                }

                int code = curr.hashCode() * -1640531527;
                int slot = (code ^ code >>> 16) & mask;
                // An entry moves back to pos only if its home slot is not cyclically within (pos,
                // next]; moving it otherwise would put it before its home and break its probe
                // chain.
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    tab[pos] = curr;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }
}
