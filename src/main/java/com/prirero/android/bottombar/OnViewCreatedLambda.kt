/*
 * Provides one shared three-argument callback over a view, a pointer input filter and an
 * exception, for use where such a callback must be passed but no effect is wanted.
 */
package com.prirero.android.bottombar

import android.view.View
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import lib.EndOfInputException
import lib.PointerInputFilter

// Callback that accepts its arguments and does nothing.
internal object OnViewCreatedLambda : Lambda<Unit>(3), Function3<View, PointerInputFilter, EndOfInputException, Unit> {
    override fun invoke(v1: View, v2: PointerInputFilter, v3: EndOfInputException) {}
}
