package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/**
 * A diagnostics row as the compiled diagnostics screen reads it (app.DiagnosticsRow implements
 * it): its key, and the kinds the screen's lambdas take apart.
 */
interface EntityBuffer {
    fun stream(): DiagnosticsKey

    /** A row with a switch. */
    interface State : EntityBuffer {
        val label: String
        val checked: Boolean
    }

    /** A row that reports its key when tapped. */
    interface Key : EntityBuffer {
        val title: String
        val key: DiagnosticsKey
    }
}

/** What the diagnostics screen's rows send on a user's action: the view model's handle(intent). */
fun interface TailHandler {
    fun handle(intent: JsonWriter)
}

// The diagnostics intents under the names the compiled screen builds them by.
typealias JsonWriter = DiagnosticsIntent
typealias Segment = ElementClickedIntent
typealias LongString = DropdownSelectedIntent
typealias CharacterEscape = ElementToggleIntent
