/*
 * Scanner intent that carries the scanned code text as a string.
 */
package o

data class Scan(val scannedCode: String): ScannerIntent()
