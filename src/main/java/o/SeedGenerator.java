/*
 * Builds four 64-bit seeds: the first packs i into the high 32 bits and i2 into the low 32, so 1
 * and 2 give 0x0000000100000002, and each later seed comes from the one before.
 */
package o;

public final class SeedGenerator {
    static long[] generateSeeds(int i, int i2) {
        long[] seeds = new long[4];
        seeds[0] = ((((long) i) & 4294967295L) << 32) | (((long) i2) & 4294967295L);
        for (int i3 = 1; i3 < 4; i3++) {
            // The shift is arithmetic and the multiply wraps on overflow.
            seeds[i3] = ((long) i3) + (1812433253L * (seeds[i3 - 1] ^ (seeds[i3 - 1] >> 30)));
        }
        return seeds;
    }
}
