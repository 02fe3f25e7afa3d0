/*
 * Routes image-ready callbacks to an executor and builds a remembered modifier. Each
 * onImageAvailable call hands config one task built from image and observer, so the work runs
 * wherever the executor runs it rather than inside the callback. beyondBoundsModifier passes its
 * arguments, an inspector block and a factory lambda to
 * `AwaitFirstLayoutModifier$waitForFirstLayout$1`.read. The factory keeps a hitCount in the
 * composer and rebuilds it whenever state, beyondBoundsInfo, reverseLayout or the current layout
 * direction changes.
 */
package o

import android.media.ImageReader
import androidx.compose.ui.unit.LayoutDirection
import java.util.concurrent.Executor

class BeyondBoundsListener(
    @JvmField val image: setCardBackgroundColor.read,
    @JvmField val config: Executor,
    @JvmField val observer: setCompoundDrawablesRelative.IconCompatParcelizer
) : ImageReader.OnImageAvailableListener {
    /**
     * The reader argument is not used here; the task works only from the image and observer
     * fields, and one task is queued per callback.
     */
    override fun onImageAvailable(reader: ImageReader) {
        config.execute(evictionCount(image, observer))
    }

    companion object {
        @Suppress("ModifierInspectorInfo")
        @JvmStatic
        fun `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.beyondBoundsModifier(
            state: `ColorVectorConverterKt$ColorToVector$1$1`,
            beyondBoundsInfo: missCount,
            reverseLayout: Boolean
        ): `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2` = `AwaitFirstLayoutModifier$waitForFirstLayout$1`.read(
            this,
            "androidx.compose.foundation.lazy.LazyListBeyondBoundsModifier",
            state,
            beyondBoundsInfo,
            reverseLayout,
            // Inspector properties are only recorded while debug inspector info is enabled.
            if (`MenuKt$DropdownMenuContent$2`.AudioAttributesCompatParcelizer()) { info: `Recomposer$recompositionRunner$2$2`.IconCompatParcelizer ->
                info.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer.add(`ModalBottomSheetKt$Scrim$1$1`("state", state))
                info.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer.add(`ModalBottomSheetKt$Scrim$1$1`("beyondBoundsInfo", beyondBoundsInfo))
                info.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer.add(`ModalBottomSheetKt$Scrim$1$1`("reverseLayout", reverseLayout))
                Unit
            } else `MenuKt$DropdownMenuContent$2`.IconCompatParcelizer(),
            { _: `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`, composer: `DragGestureDetectorKt$horizontalDrag$1`, _: Int ->
                composer.IconCompatParcelizer(-1527431579)
                val direction = composer.IconCompatParcelizer(
                    `MaterialThemeKt$MaterialTheme$1$1`.AudioAttributesImplBaseParcelizer() as `DraggableKt$draggable$5`
                ) as LayoutDirection
                val keys = arrayOf<Any?>(state, beyondBoundsInfo, reverseLayout, direction)
                composer.IconCompatParcelizer(-568225417)
                var changed = false
                for (key in keys) {
                    // Kotlin's `or` does not short-circuit, so every key is still passed to the
                    // composer after an earlier key has reported a change.
                    changed = changed or composer.AudioAttributesCompatParcelizer(key)
                }
                // Reuse the remembered value unless a key changed or nothing was stored yet.
                var remembered = composer.`MediaSessionCompat$Token`()
                // For example, switching the layout direction from left-to-right to right-to-left
                // changes the fourth key, so a new hitCount is built with the new direction and
                // stored.
                if (changed || remembered === `DragGestureDetectorKt$horizontalDrag$1`.AudioAttributesCompatParcelizer.read()) {
                    remembered = hitCount(state, beyondBoundsInfo, reverseLayout, direction)
                    composer.read(remembered)
                }
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
                // Both casts throw if the stored value is not a hitCount that is also of the
                // modifier type.
                remembered as hitCount as `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`
            }
        )
    }
}
