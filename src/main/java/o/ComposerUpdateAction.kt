package o

// Links start and end to the parent, then queues the update
object ComposerUpdateAction : (ComposerUpdateValueState) -> Unit {
    override fun invoke(state: ComposerUpdateValueState) {
        // Only start and end are linked here; top and bottom stay untouched.
        ComposerUpdateValueState.VerticalLinks.link(
            state.start,
            state.parent.start
        )
        ComposerUpdateValueState.VerticalLinks.link(
            state.end,
            state.parent.end
        )
        state.tasks.add(
            PendingUpdate(state, EndGroupInstance.create())
        )
    }
}
