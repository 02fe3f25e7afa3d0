/*
 * Hosts composable content that is supplied after construction, and creates no composition until
 * content exists.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable

public class ComposeContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView(context, attrs, defStyleAttr) {

    private var hasContent: Boolean = false

    // Held in observable state so that a later setContent call recomposes.
    private val content: StateValue<(@Composable () -> Unit)?> = RuntimeSupport.stateOf(null, null)

    override fun shouldCreateCompositionOnAttachedToWindow(): Boolean = hasContent

    @Composable
    override fun Content() {
        content.get()?.invoke()
    }

    override fun getAccessibilityClassName(): CharSequence = javaClass.name

    /**
     * If the view is already attached, the attach-time check has already passed without creating a
     * composition, so one is created here; otherwise attaching later creates it.
     */
    public fun setContent(content: @Composable () -> Unit) {
        hasContent = true
        this.content.set(content)
        if (isAttachedToWindow) {
            createComposition()
        }
    }
}
