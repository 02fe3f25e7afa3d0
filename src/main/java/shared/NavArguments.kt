package shared

import android.os.Bundle
import com.prirero.android.models.navdoc.NavDoc

/**
 * The arguments a nav screen opens with: its nav doc under "nav_doc". The three flags of the
 * callers are read by no screen in the build, so they are not put in.
 */
@Suppress("UNUSED_PARAMETER")
fun createNavArguments(navDoc: NavDoc, first: Boolean, second: Boolean, third: Boolean): Bundle =
    Bundle().apply { putSerializable("nav_doc", navDoc) }

/** Reports the exception with the message through the app's error reporter. */
fun Throwable.reportException(message: String) = common.AppLog.reportException(message, this)
