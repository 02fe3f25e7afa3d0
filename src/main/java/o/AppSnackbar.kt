/*
 * Lets code in this package name Material's Snackbar as AppSnackbar.
 */
package o

typealias AppSnackbar = com.google.android.material.snackbar.Snackbar
