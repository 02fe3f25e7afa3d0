/*
 * Singleton one-argument function passing each bottom-bar placeables object to
 * BottomBarPlacement.apply.
 */
package o

import kotlin.jvm.internal.Lambda

object ConsumerLambda : Lambda<Unit>(1), (ScaffoldBottomBarPlaceables) -> Unit {
    override fun invoke(placeables: ScaffoldBottomBarPlaceables) {
        BottomBarPlacement.apply(placeables)
    }
}
