/*
 * Declares the footer's presenter and view contracts. The presenter side only receives clicks from
 * the footer's labels and scan icon. The view side sets footer texts, shows or hides labels, icon
 * and images, opens the open-source dialog, and builds mail or custom-tab intents from an
 * ActivationInfo.Footer. A suspending transform maps a Float within a ValueTransformer.Scope.
 */
package o

import com.prirero.android.models.ActivationInfo

interface FooterContract  {
    interface FooterControls :  BaseContract.Presenter {
        fun onLeftFooterLabelClicked()
        fun onRightFooterLabelClicked()
        fun onCenterFooterLabelClicked()
        fun onScanIconClicked()
        fun onFossLibraryLabelClicked()
    }

    interface FooterView :  BaseContract.View {
        fun hideFossLibraryLabel()
        fun showFossLibraryLabel()
        fun setLeftFooterLabel(text: String)
        fun setRightFooterLabel(text: String)
        fun setCenterFooterLabel(text: String)
        fun showScanIcon()
        fun hideScanIcon()
        fun showUniversalAppLabel()
        fun setUniversalAppLabel(label: String)
        fun hideUniversalAppLabel()
        fun showDefaultAppImage()
        fun showUniversalAppImage()
        fun themeUniversalAppImageBackgroundColor()
        fun showOpenSourceDialog()
        fun createMailIntent(footer: ActivationInfo.Footer)
        fun createCustomTabsIntent(footer: ActivationInfo.Footer)
    }

    /**
     * Because it is suspend, transform can only be called from a coroutine or another suspending
     * function.
     */
    suspend fun transform(
        scope: ValueTransformer.Scope,
        value: Float
    ): Float
}
