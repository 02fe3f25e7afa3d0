/*
 * Runs with the result of a storage permission request: if granted it opens the file chooser,
 * otherwise it answers the page's chooser with null and shows the permission dialog.
 */
package o

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import com.prirero.android.PrireRoActivity

class FileChooserCallback(private val webView: SpotWebView, private val activity: PrireRoActivity, private val callback: ValueCallback<Array<Uri>>?, private val params: WebChromeClient.FileChooserParams?) : (Boolean) -> Unit {

    override fun invoke(permissionGranted: Boolean) {

        if (permissionGranted) {
            SpotWebView.launchFileChooser(activity, callback, params)
        } else {
            callback?.onReceiveValue(null)
            SpotWebView.requestStoragePermission(activity)
        }
    }
}
