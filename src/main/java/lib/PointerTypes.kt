package lib

/** Compose's pointer input types under the names the bottom bar's view callback takes. */
typealias PointerInputFilter = androidx.compose.ui.input.pointer.PointerInputFilter
typealias EndOfInputException = androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
