package com.prirero.android.ui.diagnostics

/**
 * Screens the diagnostics screen can open.
 */
enum class Destination {
    Settings
}
