/*
 * Pairs a numeric UI error code with an i18nKey string, compared by value.
 */
package o

data class TPLError(val uiErrorCode: Int, val i18nKey: String)
