/*
 * Three display states for a bottom sheet: hidden, collapsed, expanded.
 */
package com.prirero.android.modules.qrscanner

enum class BottomSheetVisibility {
    HIDDEN,
    COLLAPSED,
    EXPANDED,
}
