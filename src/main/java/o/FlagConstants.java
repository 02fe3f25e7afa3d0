/*
 * Defines fourteen single-bit integer constants, each a distinct power of two from 1 to 8192, so
 * they can be combined with bitwise OR and tested with AND without overlapping. The values are set
 * in the static initializer. Only FLAG_4, FLAG_8, FLAG_16, FLAG_512 and FLAG_4096 are public and
 * final; the other nine are private and not final.
 */
package o;

public final class FlagConstants {
    private static int FLAG_1;

    private static int FLAG_1024;

    private static int FLAG_128;

    public static final int FLAG_16;

    private static int FLAG_2;

    private static int FLAG_2048;

    private static int FLAG_256;

    private static int FLAG_32;

    public static final int FLAG_4;

    public static final int FLAG_4096;

    public static final int FLAG_512;

    private static int FLAG_64;

    public static final int FLAG_8;

    private static int FLAG_8192;

    static {
        FLAG_1 =
                1;
        FLAG_2 =
                2;
        FLAG_4 =
                4;
        FLAG_8 =
                8;
        FLAG_16 =
                16;
        FLAG_32 =
                32;
        FLAG_64 =
                64;
        FLAG_128 =
                128;
        FLAG_256 =
                256;
        FLAG_512 =
                512;
        FLAG_1024 =
                1024;
        FLAG_2048 =
                2048;
        FLAG_4096 =
                4096;
        FLAG_8192 =
                8192;
    }
}
