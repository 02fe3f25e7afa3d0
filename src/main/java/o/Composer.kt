package o

/** The composer as the compiled-form lambdas in this package take it. */
typealias Composer = ComposeDragState

/** Compose's modifier, as the compiled-form lambdas in this package name it. */
typealias Modifier = androidx.compose.ui.Modifier

/** The empty modifier, which the compiled-form lambdas chain from. */
val androidx.compose.ui.Modifier.Companion.defaultModifier: androidx.compose.ui.Modifier
    get() = this
