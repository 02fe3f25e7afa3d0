package o

import kotlin.math.ln

/**
 * Сессии композиции со значениями по умолчанию и расчёт цвета поверх фона с учётом высоты
 */
object FocusedBoundsHolder {

    /**
     * Статическая сессия, значение по умолчанию даёт [FallbackSupplier]
     */
    @JvmStatic
    val fallbackTapSession: ScrollSession<OverlayProvider.Overlay> =
            StaticScrollSession(FallbackSupplier)

    /**
     * Сессия с политикой [TapPressDetector.instance] и нулевым значением по умолчанию
     */
    @JvmStatic
    val draggableSession: ScrollSession<DpFactory> =
            DynamicScrollSession(TapPressDetector.instance, ZeroDpSupplier)

    /**
     * Alpha is 0.02 at zero elevation and 0.065 when ln(elevation + 1) is 1; elevation at or below
     * -1 gives infinity or NaN.
     */
    @JvmStatic
    fun foregroundColorFor(color: Long, tonalElevation: Float, elevation: ComposeDragState, changed: Int): Long {
        // прозрачность растёт логарифмически с высотой
        val alpha = (ln(tonalElevation + 1.0f) * 4.5f + 2.0f) / 100.0f
        return ColorValue.withAlpha(ContentColors.forBackground(color, elevation), alpha)
    }
}
