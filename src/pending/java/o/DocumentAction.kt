package o

import com.pspdfkit.annotations.actions.ActionType

abstract class DocumentAction {
    /**
     * Subclasses built this way get an empty, never-null children list.
     */
    protected constructor() {
        children = emptyList()
    }

    /**
     * The list is stored as given; later changes to it show through children.
     */
    constructor(children: List<DocumentAction>) {
        this.children = children
    }

    /**
     * Returns the type of this action.
     */
    abstract fun actionType(): ActionType

    /**
     * Returns a list of child sub-actions that are assigned to this action.
     */
    @JvmField
    val children: List<DocumentAction>
}
