/*
 * Declares the branding screen's view and presenter roles. The view shows a description, an input
 * hint and an image and reports the entered value, while the presenter receives the input.
 */
package o

interface BrandingContract {
    interface BrandingView : BaseContract.View {
        fun displayBrandingDescription(description: String)

        fun displayBrandingInputHint(brandingHint: String)

        fun displayImage()

        fun getBrandingInputValue(): String?
    }

    fun calculate(
        value: Density,
        value2: LayoutSpec.Params
    ): Long

    interface BrandingPresenter : BaseContract.Presenter {
        fun handleBrandingInput(input: String)
    }
}
