package com.prirero.android.helpers

/** The colour roles of the contrast-mode palette that views ask for. */
enum class ContrastModeColor {
    Background1,
    Background2,
    Background3,
    Background4,
    Foreground1,
    Foreground2,
    Primary,
}
