package o;

/** Another name of the dp-to-pixel helper, {@link DeviceUtils#dpToPx}. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dp(float dp) {
        return DeviceUtils.dpToPx(dp);
    }
}
