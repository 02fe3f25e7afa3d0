package o;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * Property for setting alpha values on Drawables.
 * <p>
 * NOTE: {@link Drawable#getAlpha()} was added in API 19, so for anything below that API level, we
 * manually keep track of alpha values in a WeakHashMap.
 */
public final class DrawableAlphaProperty extends Property<Drawable, Integer> {

    /**
     * A property object to set alpha values on Drawables.
     */
    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();

    private final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override public Integer get(Drawable object) {
        if (Build.VERSION.SDK_INT >= 19) {
            return object.getAlpha();
        }

        if (alphaMap.containsKey(object)) {
            return alphaMap.get(object);
        }

        return 255;
    }

    @Override public void set(Drawable object, Integer value) {
        if (Build.VERSION.SDK_INT < 19) {
            alphaMap.put(object, value);
        }
        object.setAlpha(value);
    }
}
