package shared

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

object ThemeLocals {
    /**
     * MissingNode stands in for absent JSON, so readers never get a null node.
     */
    val missingNodeSession: ScrollSession<JsonNode> = DoubleTapDetector { MissingNode.getInstance() }

    val quoteSession: ScrollSession<ThemeStyle> = DoubleTapDetector { ThemeDefaults.style() }

    val rawSegmentSession: ScrollSession<ColorProvider> = DoubleTapDetector { ThemeDefaults.colorProvider() }

    /** The theme node local, as the side menu's compiled-form lambdas read and provide it. */
    fun theme(): ScrollSession<JsonNode> = missingNodeSession
}
