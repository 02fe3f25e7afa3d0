package common

import android.content.res.Configuration

/** What the device is, as the views that lay out for it ask. */
object DeviceProfile {
    /** A large or extra-large screen, as tablets have. */
    fun isTablet(): Boolean =
        (MainApplication.context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}
