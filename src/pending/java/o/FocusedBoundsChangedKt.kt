/*
 * Draws an icon in composition from either a vector image or a painter. The vector overload turns
 * the image into a remembered painter and hands off to the painter overload. The painter overload
 * resolves the defaulted modifier and tint, builds a tint filter, semantics and a fallback size,
 * and lays out an empty box painted with the painter. Each start-group call is closed by a
 * matching end call, in the same order.
 */
package o

/**
 * Размер 24.dp для иконок, у которых нет собственного конечного размера.
 */
private val defaultIconSizeModifier: UiModifier = SizeModifiers.size(UiModifier.EMPTY, DpFactory.create(24f))

/**
 * Resolves modifier and tint the same way as the painter overload, then forwards them with
 * defaults set to 0, so they are not resolved a second time.
 */
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: UiModifier?,
    tint: Long,
    composer: ComposeDragState,
    changed: Int,
    defaults: Int
) {
    composer.startGroup(-800853103)
    // Bit 4 of defaults means the modifier was left out, so EMPTY is used. Bit 8 does the same for
    // tint, taking the local content color with the local content alpha applied.
    val resolvedModifier: UiModifier? = if ((defaults and 4) != 0) UiModifier.EMPTY else modifier
    val resolvedTint = if ((defaults and 8) != 0) {
        ColorValue.withAlpha(
            (composer.readLocal(LocalContentColorKey.local()) as ColorValue).value,
            (composer.readLocal(LocalContentAlphaKey.local()) as Number).toFloat()
        )
    } else {
        tint
    }
    Icon(
        VectorPainters.remember(imageVector, composer),
        contentDescription,
        resolvedModifier,
        resolvedTint,
        composer,
        (changed and 0x70) or 8 or (changed and 0x380) or (changed and 0x1c00),
        0
    )
    composer.endGroup()
}

@Suppress("UNCHECKED_CAST")
fun Icon(
    painter: IconPainter,
    contentDescription: String?,
    modifier: UiModifier?,
    tint: Long,
    composer: ComposeDragState,
    changed: Int,
    defaults: Int
) {
    val tracer = TraceHooks.tracer
    if (tracer != null && tracer.isTracing()) {
        if (TraceHooks.tracer != null) {
            // событие трассировки здесь не записывается
        }
    }
    val restartComposer = composer.startRestartGroup(-1142959010)
    val resolvedModifier: UiModifier? = if ((defaults and 4) != 0) UiModifier.EMPTY else modifier
    val resolvedTint = if ((defaults and 8) != 0) {
        ColorValue.withAlpha(
            (restartComposer.readLocal(LocalContentColorKey.local()) as ColorValue).value,
            (restartComposer.readLocal(LocalContentAlphaKey.local()) as Number).toFloat()
        )
    } else {
        tint
    }
    // An unspecified tint gives no color filter, so the painter draws in its own colors.
    val colorFilter = if (ColorValue.same(resolvedTint, ColorValue.unspecified())) {
        null
    } else {
        TintFilters.create(resolvedTint, BlendKind.defaultMode())
    }
    restartComposer.startGroup(1547385429)
    val semantics: UiModifier = if (contentDescription != null) {
        restartComposer.startGroup(1157296644)
        val invalid = restartComposer.changed(contentDescription)
        var properties: Any? = restartComposer.rememberedValue()
        // лямбда семантики пересоздаётся только при смене описания
        if (invalid || properties === ComposeDragState.Companion.empty()) {
            properties = { receiver: SemanticsReceiver ->
                SemanticsSetters.setContentDescription(receiver, contentDescription)
                SemanticsSetters.setRole(receiver, RoleHolder.image())
            }
            restartComposer.updateRememberedValue(properties)
        }
        restartComposer.endGroup()
        SemanticsModifiers.semantics(UiModifier.EMPTY, false, properties as (SemanticsReceiver) -> Unit)
    } else {
        UiModifier.EMPTY
    }
    restartComposer.endGroup()
    // The modifier must be non-null unless bit 4 of defaults is set; otherwise this throws
    // NullPointerException.
    val checkedModifier = resolvedModifier!!
    val layeredModifier = if (InspectionFlags.isEnabled()) {
        checkedModifier.then(LayerModifiers.graphicsLayer(UiModifier.EMPTY,
            0f, 0f, 0f, 0f, 0L, null, false, null, 0L, 0L, 65535))
    } else {
        checkedModifier
    }
    // определяет размеры по умолчанию, если painter не имеет объявленных собственных размеров.
    val sizeModifier: UiModifier = if (!SizeValue.same(painter.intrinsicSize(), SizeValue.unspecified())) {
        val size = painter.intrinsicSize()
        // Example: a 48×48 painter gets no extra size, and so does one with only its height
        // infinite. An unspecified size, or one with both sides infinite, falls back to 24.dp.
        if (!(SizeValue.width(size).isInfinite() && SizeValue.height(size).isInfinite())) {
            UiModifier.EMPTY
        } else {
            defaultIconSizeModifier
        }
    } else {
        defaultIconSizeModifier
    }
    EmptyBox.layout(
        PaintModifiers.paint(layeredModifier.then(sizeModifier), painter, false, null,
            ScaleMode.Companion.defaultScale(), 0f, colorFilter, 22).then(semantics),
        restartComposer,
        0
    )
    val scope = restartComposer.endRestartGroup()
    // A returned scope recomposes by calling this overload again with the resolved tint, the
    // checked modifier, and changed with bit 1 set.
    if (scope != null) {
        // перезапуск с уже вычисленными значениями по умолчанию
        scope.updateScope { nextComposer: ComposeDragState, _: Int ->
            Icon(painter, contentDescription, checkedModifier, resolvedTint, nextComposer, changed or 1, defaults)
        }
    }
    val endTracer = TraceHooks.tracer
    if (endTracer != null && endTracer.isTracing() && TraceHooks.tracer != null) {
        // событие трассировки здесь не записывается
    }
}
