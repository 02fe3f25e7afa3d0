/*
 * Holds three public int words plus two static helpers: an in-place array reversal and a round
 * function that mixes a 32-bit word through four shared S-box tables.
 */
package o;

public final class BlowfishSupport {
    public int firstWord;
    public int secondWord;
    public int thirdWord;

    public static void reverse(int[] values) {
        // Swaps mirror pairs up to the midpoint, so an odd-length array keeps its middle element:
        // [1,2,3] becomes [3,2,1].
        for (int i = 0; i < values.length / 2; i++) {
            int tmp = values[i];
            values[i] = values[(values.length - i) - 1];
            values[(values.length - i) - 1] = tmp;
        }
    }

    // Blowfish F function: combines the four S-box lookups of the word's bytes
    public static int roundFunction(int value) {
        BlowfishSBoxes boxes = BlowfishSBoxes.instance;
        return ((boxes.sBoxes[0][value >>> 24] + boxes.sBoxes[1][(value >>> 16) & 255]) ^ boxes.sBoxes[2][(value >>> 8) & 255]) + boxes.sBoxes[3][value & 255];
    }
}
