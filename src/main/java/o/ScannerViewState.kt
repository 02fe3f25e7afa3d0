/*
 * Immutable snapshot of the QR scanner screen: title, scanned code, avatar URL, screen list and
 * bottom-sheet visibility.
 */
package o

import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

data class ScannerViewState private constructor(
    val scanning: Boolean,
    val title: String?,
    val qrCode: String?,
    val qrAvatarUrl: String?,
    val screens: List<ScannerScreen>,
    val bottomSheetVisibility: BottomSheetVisibility
) {

    /**
     * Public callers cannot pass scanning, so every state built here starts with it false.
     */
    constructor(
        title: String?,
        qrCode: String?,
        qrAvatarUrl: String?,
        screens: List<ScannerScreen>,
        bottomSheetVisibility: BottomSheetVisibility
    ) : this(
        false,
        title,
        qrCode,
        qrAvatarUrl,
        screens,
        bottomSheetVisibility
    )

}
