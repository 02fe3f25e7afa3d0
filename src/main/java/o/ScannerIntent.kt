package o

/**
 * What the scanner screen asks of ScannerViewModel.dispatch: a scanned code (Scan), a reset
 * (ResetScan), the selected page and the bottom sheet's moves.
 */
sealed class ScannerIntent

data class ReadScanner(val position: Int) : ScannerIntent()

object CloseBottomSheet : ScannerIntent()

object CollapseBottomSheet : ScannerIntent()

object ExpandBottomSheet : ScannerIntent()
