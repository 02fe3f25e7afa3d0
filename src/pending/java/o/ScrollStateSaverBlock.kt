/*
 * Holds captured selection and text state and, each time it is invoked with a receiver, forwards
 * that state to one of two ScrollStateSaverHelper calls. Whether an anchor is present picks the
 * call, and only the anchored call receives a span and a combined length.
 */
package o

/**
 * Passes the captured state to [ScrollStateSaverHelper] for a receiver,
 * including the anchor and its clamped span when an anchor is present.
 */
class ScrollStateSaverBlock(
    private val anchor: ReflectionArgument?,
    private val anchorEnd: Int,
    private val anchorStart: Int,
    private val startIndex: Int,
    private val endIndex: Int,
    private val focus: ReflectionArgument,
    private val cursor: ReflectionArgument,
    private val text: ReflectionArgument,
    private val layout: ReflectionArgument,
    private val entry: ScrollStateSaverEntry,
    private val offset: Int,
    private val length: Int,
    private val paste: TextFieldSelectionManagerPasteAction
)
    : (ReflectionArgument.Receiver) -> Unit
{
    override fun invoke(receiver: ReflectionArgument.Receiver)
    {
        if (this.anchor != null) {
            // This can be negative when anchorEnd is below anchorStart, so it is clamped below:
            // start 7 and end 4 give -3, which is passed as 0.
            val count = this.anchorEnd - this.anchorStart

            // This is the only path that passes length plus offset and the entry's count.
            ScrollStateSaverHelper.saveWithSelection(
                receiver,
                this.startIndex,
                this.endIndex,
                this.focus,
                this.anchor,
                this.cursor,
                this.text,
                this.layout,
                this.entry.reversed,
                kotlin.math.max(count, 0),
                this.length + this.offset,
                this.entry.count,
                this.paste.pasteText
            )
        } else {
            // Without an anchor, no span is computed, and the entry's position is passed instead
            // of its count.
            ScrollStateSaverHelper.saveWithoutSelection(
                receiver,
                this.startIndex,
                this.endIndex,
                this.focus,
                this.cursor,
                this.text,
                this.layout,
                this.entry.reversed,
                this.paste.pasteText,
                this.entry.position
            )
        }
    }

}
