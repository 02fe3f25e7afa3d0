package com.prirero.android.utils.image

/** How a row's image fills its view (the row's "img_scale_mode"): whole inside it, or cropped to cover it. */
enum class ScaleMode(val value: String) {
    Fit("fit"), Fill("fill");

    companion object {
        /** The mode [value] names, in any case; none for an empty or unknown value. */
        @JvmStatic
        fun fromString(value: String?): ScaleMode? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
