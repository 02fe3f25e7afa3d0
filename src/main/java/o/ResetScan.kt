/*
 * Scanner intent with no data that resets the scanner.
 */
package o

object ResetScan : ScannerIntent()
