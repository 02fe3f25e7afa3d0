package app

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import common.AppScriptsProvider

/** The in-app notification's bottom sheet as its presenter ([InAppNotificationPresenter]) drives it. */
interface InAppNotificationDisplay {
    /** Styles the sheet, wires its tap to an app script and takes it away; the setters chain. */
    interface Presenter {
        fun applyStyle(bitmap: Bitmap?, style: InAppNotificationStyle): Presenter

        fun setAction(appScriptInfo: AppScriptInfo): Presenter

        fun dismissAfter(delayMillis: Long): Presenter

        fun dismiss()
    }
}

/** The o.ViewAnimations of the in-app notification's sheet. */
typealias ViewAnimations = o.ViewAnimations

/** A tap on the in-app notification: it runs the presenter's action (its app script) and takes the sheet away. */
class InAppNotificationClickListener(private val presenter: InAppNotificationPresenter) : View.OnClickListener {
    override fun onClick(view: View) {
        presenter.action?.let { AppScriptsProvider.executor().executeAppScript(it) }
        presenter.dismiss()
    }
}

/** Takes the in-app notification away when its time is up. */
class InAppNotificationDismissTask(private val presenter: InAppNotificationPresenter) : Runnable {
    override fun run() = presenter.dismiss()
}

/** Removes the in-app notification's sheet from the screen once it has animated out. */
class InAppNotificationRemovalTask(private val presenter: InAppNotificationPresenter) : Runnable {
    override fun run() {
        (presenter.layout.parent as? ViewGroup)?.removeView(presenter.layout)
    }
}
