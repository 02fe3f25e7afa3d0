/*
 * Builds AES lookup tables once in a static initializer and turns a 16-byte key into round keys.
 * The initializer steps through every nonzero field element to fill the S-box, then derives the
 * inverse S-box, four rotated tables of inverse-mix-column multiples and the round constants in
 * one pass. expandKey runs the key expansion with SBOX and RCON, and prepareRoundKeys turns that
 * into the schedule of the equivalent inverse cipher. toBitPairs is a separate helper that splits
 * an int into 2-bit fields.
 */
package o;

public final class AesTables {
    private static byte[] SBOX = new byte[256];
    static final byte[] INV_SBOX = new byte[256];
    static final int[] TE0 = new int[256];
    static final int[] TE1 = new int[256];
    static final int[] TE2 = new int[256];
    static final int[] TE3 = new int[256];
    /**
     * Round constants kept in the top byte; having ten entries caps expandKey at ten rounds.
     */
    private static int[] RCON = new int[10];

    static {
        // power walks the powers of 3 in GF(2^8), inverse walks their multiplicative inverses
        byte power = 1;
        byte inverse = 1;
        while (true) {
            // Multiplies by 3 as x*2 xor x, folding in 27 when the top bit shifts out.
            power = (byte) (((power & 128) != 0 ? 27 : 0) ^ (power << 1 ^ power));
            // These shift-xor steps divide by 3 in the field, so inverse stays the reciprocal of
            // power.
            byte step1 = (byte) (inverse ^ (inverse << 1));
            byte step2 = (byte) (step1 ^ (step1 << 2));
            byte step3 = (byte) (step2 ^ (step2 << 4));
            inverse = (byte) (step3 ^ ((step3 & 128) != 0 ? 9 : 0));
            int index = power & 255;
            int value = inverse & 255;
            // Affine step: xor with 99 and four rotations of the inverse; bits shifted past eight
            // are dropped by the byte cast.
            SBOX[index] = (byte) (inverse ^ 99 ^ (value << 1 | value >> 7) ^ (value << 2 | value >> 6)
                    ^ (value << 3 | value >> 5) ^ (value >> 4 | value << 4));
            // power returns to 1 only after visiting all 255 nonzero bytes, so every entry except
            // zero is filled by now.
            if (index == 1) {
                // Zero has no inverse, so its entry is the affine constant alone.
                SBOX[0] = (byte) 99;
                for (int x = 0; x < 256; x++) {
                    int substituted = SBOX[x] & 255;
                    INV_SBOX[substituted] = (byte) x;
                    int times2 = x << 1;
                    if (times2 >= 256) {
                        // Reduction by the field polynomial, e.g. x = 128 gives 256, and 256 xor
                        // 283 is 27.
                        times2 ^= 283;
                    }
                    int times4 = times2 << 1;
                    if (times4 >= 256) {
                        times4 ^= 283;
                    }
                    int times8 = times4 << 1;
                    if (times8 >= 256) {
                        times8 ^= 283;
                    }
                    int times9 = times8 ^ x;
                    // column of multiples 14, 9, 13, 11
                    int word = ((times2 ^ (times4 ^ times8)) << 24) | (times9 << 16) | ((times9 ^ times4) << 8)
                            | (times9 ^ times2);
                    // Indexing by the S-box image means TE0[SBOX[b]] holds the multiples of b
                    // itself, which prepareRoundKeys relies on.
                    TE0[substituted] = word;
                    // Rotations right by 8, 16 and 24 bits give each byte position of a word its
                    // own table.
                    TE1[substituted] = (word >>> 8) | (word << 24);
                    TE2[substituted] = (word >>> 16) | (word << 16);
                    TE3[substituted] = (word << 8) | (word >>> 24);
                }
                // 1 in the top byte; each later round doubles the previous value, so 128 becomes
                // 256, reduced to 27.
                RCON[0] = 16777216;
                int rcon = 1;
                for (int round = 1; round < 10; round++) {
                    rcon <<= 1;
                    if (rcon >= 256) {
                        rcon ^= 283;
                    }
                    RCON[round] = rcon << 24;
                }
                break;
            }
        }
    }

    /**
     * Needs a 16-byte key, else IllegalArgumentException; rounds outside 1 to 10 index past RCON
     * or the round-key array. With rounds = 10 the schedule has 44 words.
     */
    static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int wordCount = (rounds + 1) * 4;
        int[] schedule = new int[wordCount];
        int word = 0;
        int offset = 0;
        while (word < 4) {
            // No mask is needed on the top byte because shifting left by 24 discards the
            // sign-extended bits.
            schedule[word] = key[offset] << 24;
            schedule[word] = schedule[word] | ((key[offset + 1] & 255) << 16);
            schedule[word] = schedule[word] | ((key[offset + 2] & 255) << 8);
            schedule[word] = schedule[word] | (key[offset + 3] & 255);
            word++;
            offset += 4;
        }
        // counts down the words until the next rotated and substituted word
        int countdown = 0;
        int rconIndex = 0;
        int position = 4;
        while (position < wordCount) {
            int temp = schedule[position - 1];
            // Starting at 0 makes word 4 the first substituted one; resetting to 4 and
            // decrementing repeats it at words 8, 12 and so on.
            if (countdown == 0) {
                // Rotates the word left one byte and substitutes each byte; the old high byte
                // lands at the bottom on the next line, where the round constant is also applied.
                int substituted = (SBOX[(temp >>> 16) & 255] << 24) | ((SBOX[(temp >>> 8) & 255] & 255) << 16)
                        | ((SBOX[temp & 255] & 255) << 8);
                temp = ((SBOX[temp >>> 24] & 255) | substituted) ^ RCON[rconIndex];
                rconIndex++;
                countdown = 4;
            }
            // Each new word xors the word four positions back, so words 0 to 3 stay the raw key.
            schedule[position] = temp ^ schedule[position - 4];
            position++;
            countdown--;
        }
        return prepareRoundKeys(key, schedule, rounds);
    }

    // Reverses the round order and mixes the inner round keys through the tables
    private static int[] prepareRoundKeys(byte[] key, int[] schedule, int rounds) throws IllegalArgumentException {
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        // in walks backward from the last round key while out walks forward; for rounds = 10,
        // output words 0 to 3 are schedule words 40 to 43 and the last four are schedule words 0
        // to 3.
        int out = 4;
        int[] roundKeys = new int[(rounds + 1) * 4];
        int in = rounds * 4;
        roundKeys[0] = schedule[in];
        roundKeys[1] = schedule[in + 1];
        roundKeys[2] = schedule[in + 2];
        roundKeys[3] = schedule[in + 3];
        in -= 4;
        for (int round = 1; round < rounds; round++) {
            int w0 = schedule[in];
            // SBOX then TE0 to TE3 undo the substitution and apply the inverse mix-column
            // transform to the whole word.
            roundKeys[out] = TE0[SBOX[w0 >>> 24] & 255] ^ TE1[SBOX[(w0 >>> 16) & 255] & 255] ^ TE2[SBOX[(w0 >>> 8) & 255] & 255] ^ TE3[SBOX[w0 & 255] & 255];
            int w1 = schedule[in + 1];
            roundKeys[out + 1] = TE0[SBOX[w1 >>> 24] & 255] ^ TE1[SBOX[(w1 >>> 16) & 255] & 255] ^ TE2[SBOX[(w1 >>> 8) & 255] & 255] ^ TE3[SBOX[w1 & 255] & 255];
            int w2 = schedule[in + 2];
            roundKeys[out + 2] = TE0[SBOX[w2 >>> 24] & 255] ^ TE1[SBOX[(w2 >>> 16) & 255] & 255] ^ TE2[SBOX[(w2 >>> 8) & 255] & 255] ^ TE3[SBOX[w2 & 255] & 255];
            int w3 = schedule[in + 3];
            roundKeys[out + 3] = TE0[SBOX[w3 >>> 24] & 255] ^ TE1[SBOX[(w3 >>> 16) & 255] & 255] ^ TE2[SBOX[(w3 >>> 8) & 255] & 255] ^ TE3[SBOX[w3 & 255] & 255];
            in -= 4;
            out += 4;
        }
        // The first and last round keys are copied without the transform, as the equivalent
        // inverse cipher requires.
        roundKeys[out] = schedule[in];
        roundKeys[out + 1] = schedule[in + 1];
        roundKeys[out + 2] = schedule[in + 2];
        roundKeys[out + 3] = schedule[in + 3];
        return roundKeys;
    }

    /**
     * Splits value into four bytes, low byte first, and each byte into four 2-bit fields, low bits
     * first; 27 (binary 00011011) gives pairs[0] = {3, 2, 1, 0}.
     */
    public static byte[][] toBitPairs(int value) {
        byte[][] pairs = new byte[4][];
        for (int index = 0; index < 4; index++) {
            int shifted = value >>> (index << 3);
            pairs[index] = new byte[]{(byte) (shifted & 3), (byte) ((shifted >> 2) & 3), (byte) ((shifted >> 4) & 3), (byte) ((shifted >> 6) & 3)};
        }
        return pairs;
    }
}
