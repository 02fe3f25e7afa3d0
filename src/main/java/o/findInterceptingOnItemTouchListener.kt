package o

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A dialog builder under the names the attachment block calls: its message, its positive and
 * negative buttons, and showing it.
 */
@Suppress("ClassName", "FunctionName")
class findInterceptingOnItemTouchListener(context: Context) {
    private val builder = AlertDialog.Builder(context)

    fun AudioAttributesCompatParcelizer(message: CharSequence?): findInterceptingOnItemTouchListener = apply { builder.setMessage(message) }

    fun `MediaBrowserCompat$ItemReceiver`(text: CharSequence?, listener: DialogInterface.OnClickListener): findInterceptingOnItemTouchListener =
        apply { builder.setPositiveButton(text, listener) }

    fun RemoteActionCompatParcelizer(text: CharSequence?, listener: DialogInterface.OnClickListener): findInterceptingOnItemTouchListener =
        apply { builder.setNegativeButton(text, listener) }

    fun AudioAttributesCompatParcelizer(): AlertDialog = builder.show()
}
