package com.prirero.android.modules.qrscanner

/**
 * The scanner's two screens, each holding the string given as its title.
 */
enum class ScannerScreen(val title: String) {
    Scan("scanner_nav.scan_code"),
    QR("scanner_nav.my_code"),
}
