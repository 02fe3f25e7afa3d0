package o

import androidx.compose.foundation.gestures.Orientation

/**
 * An [OutputSpec] without outputs and with zero sizes
 */
internal object EmptyOutputSpec : OutputSpec {
    /**
     * One shared empty list is returned on every call.
     */
    private val emptyOutputs: List<OutputItem> = emptyList()

    /**
     * Evaluated only once, when the object is first loaded; the results are discarded.
     */
    init {
        Sizes.unpack()
        Orientation.Vertical
    }

    override fun minSize() = 0

    override fun maxSize() = 0

    override fun outputs(): List<OutputItem> = emptyOutputs
}
