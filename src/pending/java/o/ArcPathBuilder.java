/*
 * Builds a corner path that starts at (0, size*scale) and draws a straight line to (size*scale,
 * 0).
 */
package o;

public final class ArcPathBuilder extends StyleAttrs.CornerShape {
    float lastScale = -1.0f;

    @Override
    public final void buildCornerPath(EdgePath path, float angle, float scale, float size) {
        path.reset(0.0f, size * scale, 180.0f, 90.0f);
        // Since sin(90°) is 1 and sin(0°) is 0, a size of 4 and a scale of 2 end the line at (8,
        // 0).
        path.lineTo((float) (Math.sin(Math.toRadians(90.0d)) * ((double) size) * ((double) scale)), (float) (Math.sin(Math.toRadians(0.0d)) * ((double) size) * ((double) scale)));
    }
}
