/*
 * Issues two path calls, both using 180 and 90. Since f3 is 2 × f2, f1 = 0.5 and f2 = 10 give 5 in
 * the first call, then 10 and 10.
 */
package o;

public final class consumePendingUpdateOperations extends EngineInterceptor$intercept$1.AudioAttributesImplApi26Parcelizer {
    float previousAngle = -1f;

    @Override
    public final void AudioAttributesCompatParcelizer(dispatchChildDetached path, float f, float f1, float f2) {
        float f4 = 180.0f;
        float f3 = f2 * 2.0f;
        path.read(0.0f, f2 * f1, 180.0f, 90.0f);
        path.IconCompatParcelizer(0.0f, 0.0f, f3 * f1, f3 * f1, f4, 90.0f);
    }
}
