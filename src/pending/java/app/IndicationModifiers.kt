@file:JvmName("IndicationModifiers")

package app

import androidx.fragment.app.strictmode.FragmentStrictMode

/**
 * Composition local holding the indication used when none is passed explicitly.
 */
val localIndication: ProvidableLocal<IndicationStyle> =
    StaticProvidableLocal<IndicationStyle> { DefaultIndication.instance }

/**
 * The modifier for composable indication
 *
 * @param interactionSource The [FragmentStrictMode.RemoteActionCompatParcelizer] used to determine which
 * interaction state to display.
 * @param indication The indication to be shown when the interaction source is in a particular
 * interaction state.
 */
fun UiModifier.indication(
    interactionSource: FragmentStrictMode.RemoteActionCompatParcelizer,
    indication: IndicationStyle?
): UiModifier = ComposedModifiers.composed(
    this,
    if (InspectorSettings.isInspectorInfoEnabled()) {
        { info: Inspection.Info ->
            info.properties.elements.add(PropertyElement("indication", indication))
            info.properties.elements.add(PropertyElement("interactionSource", interactionSource))
        }
    } else {
        // When inspection is off, no property lambda is built, so indication and interactionSource
        // are not captured for tooling.
        InspectorSettings.noInspectorInfo()
    }
) { _: UiModifier, composer: GroupComposer, _: Int ->
    composer.startGroup(-353972293)
    // Without an explicit indication the no-op one is used.
    val instance = (indication ?: NoIndication.instance).rememberInstance(interactionSource, composer)
    // A new IndicationElement is made only when the remembered instance changes or nothing is
    // stored yet. Otherwise the same element is returned across recompositions.
    composer.startGroup(1157296644)
    val changed = composer.changed(instance)
    var value = composer.rememberedValue()
    if (changed || value === GroupComposer.Companion.empty()) {
        value = IndicationElement(instance)
        composer.updateRememberedValue(value)
    }
    composer.endGroup()
    // This group's slot holds only the IndicationElement written above.
    val element = value as IndicationElement
    composer.endGroup()
    element
}
