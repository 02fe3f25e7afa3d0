package shared

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** A composition state as compiled-form code reads (`current`) and writes (`update`) it. */
class ObservableState(private val state: State<*>) {

    fun current(): Any? = state.value

    @Suppress("UNCHECKED_CAST")
    fun update(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
