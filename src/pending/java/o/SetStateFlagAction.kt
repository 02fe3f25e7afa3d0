package o

internal class SetStateFlagAction(
    private val state: StateHolder
) : (ToggleSource) -> Unit {

    override fun invoke(input: ToggleSource) {
        val value = input.isChecked
        state.flag.set(value)
    }
}
