/*
 * Styles and controls a bottom-sheet in-app notification whose child views are found by their
 * tags. applyStyle, setAction and dismissAfter each return the presenter, so calls chain. dismiss
 * animates the sheet out and defers its removal by 500 ms. The layout must hold views with every
 * tag used here, since each lookup is cast directly.
 */
package app

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView

class InAppNotificationPresenter(inAppNotificationView: InAppNotificationView) : InAppNotificationDisplay.Presenter {

    val layout = inAppNotificationView.bottomSheetLayout
    val bottomSheetBehavior = inAppNotificationView.bottomSheetBehavior
    /**
     * Set only by setAction; the click listener receives the presenter itself.
     */
    var action: AppScriptInfo? = null

    /**
     * Each colour is parsed by ThemeHelper with white as the fallback. Text and background colours
     * are always applied, and the icon tint only sometimes.
     */
    override fun applyStyle(bitmap: Bitmap?, style: InAppNotificationStyle): InAppNotificationDisplay.Presenter {
        //Image
        (layout.findViewWithTag<View>("inAppNotificationImageTag") as ImageView)
            .setImageBitmap(bitmap)

        //ImageColor
        val inAppNotificationImageColor = style.iconColor
        // An empty iconColor leaves the bitmap untinted.
        if (inAppNotificationImageColor.isNotEmpty()) {
            (layout.findViewWithTag<View>("inAppNotificationImageTag") as ImageView)
                .setColorFilter(
                    ThemeHelper.getInstance().parseColor(
                        inAppNotificationImageColor,
                        android.R.color.white
                    ), PorterDuff.Mode.SRC_IN
                )
        }

        //Text color
        val inAppNotificationTextColor = style.textColor
        (layout.findViewWithTag<View>("inAppNotificationTitleTag") as TextView)
            .setTextColor(
                ThemeHelper.getInstance().parseColor(
                    inAppNotificationTextColor,
                    android.R.color.white
                )
            )
        (layout.findViewWithTag<View>("inAppNotificationSubtitleTag") as TextView)
            .setTextColor(
                ThemeHelper.getInstance().parseColor(
                    inAppNotificationTextColor,
                    android.R.color.white
                )
            )

        // Background color
        val inAppNotificationBackgroundColor = style.backgroundColor
        (layout.findViewWithTag<View>("inAppNotificationContainerTag") as RelativeLayout)
            .backgroundTintList = ColorStateList.valueOf(
                ThemeHelper.getInstance().parseColor(
                    inAppNotificationBackgroundColor, android.R.color.white
                )
            )

        return this
    }

    override fun setAction(appScriptInfo: AppScriptInfo): InAppNotificationDisplay.Presenter {
        // The action is stored before the listener is attached, so a click always finds it set.
        action = appScriptInfo
        (layout.findViewWithTag<View>("inAppNotificationContainerTag") as RelativeLayout).setOnClickListener(InAppNotificationClickListener(this))
        return this
    }

    override fun dismissAfter(delayMillis: Long): InAppNotificationDisplay.Presenter {
        // A delay of 0 means no automatic dismissal; only dismiss closes it.
        if (delayMillis != 0L) {
            layout.postDelayed(InAppNotificationDismissTask(this), delayMillis)
        }
        return this
    }

    override fun dismiss() {
        ViewAnimations.animateOut(layout)
        // Removal waits 500 ms after the out-animation starts.
        layout.postDelayed(InAppNotificationRemovalTask(this), 500)
    }
}
