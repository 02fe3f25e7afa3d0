/*
 * Labels a semantics node with onClickLabel and gives it a click action.
 */
package ui

class ImageSemanticsLambda(
    private val onClickLabel: String,
    private val getOnClick: Function0<Unit>
) : (ScaffoldLayoutScope) -> Unit {

    override fun invoke(scaffoldLayoutScope: ScaffoldLayoutScope) {
        SheetSemantics.contentDescription(scaffoldLayoutScope, onClickLabel)
        // The wrapper returns true after running getOnClick.
        SheetSemantics.onClick(scaffoldLayoutScope, ImageBooleanLambda(getOnClick))
    }
}
