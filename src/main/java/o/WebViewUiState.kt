/*
 * Groups a WebViewNavDoc, a URL and string request parameters into one value.
 */
package o

import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * Generated equality and copy also cover requestParams, a mutable HashMap.
 */
data class WebViewUiState(
    val navDoc: WebViewNavDoc,
    val url: String,
    val requestParams: HashMap<String, String>,
)
