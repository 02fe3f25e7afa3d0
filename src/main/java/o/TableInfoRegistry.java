package o;

import com.prirero.watkins.R;

/** The resource ids o.MaxSizeImageView reads its attributes by (R's styleable under this name). */
public final class TableInfoRegistry {
    private TableInfoRegistry() {
    }

    public static final class Styleable {
        public static final int[] MaxSizeImageView = R.styleable.MaxSizeImageView;
        public static final int MaxSizeImageView_maxWidth = R.styleable.MaxSizeImageView_android_maxWidth;
        public static final int MaxSizeImageView_maxHeight = R.styleable.MaxSizeImageView_android_maxHeight;

        private Styleable() {
        }
    }
}
