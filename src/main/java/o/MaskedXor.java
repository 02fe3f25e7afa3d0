package o;

public class MaskedXor {
    // XORs with the key each byte whose index bit is set in the mask.
    public static void apply(byte[] bytes, byte key, long mask) {
        // Java masks shift counts to six bits, so index 64 tests mask bit 0 again.
        for (int i = 0; i < bytes.length; i++) {
            long bit = 1L << i;
            if ((mask & bit) != 0) {
                bytes[i] = (byte) (bytes[i] ^ key);
            }
        }
    }
}
