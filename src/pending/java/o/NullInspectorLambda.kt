/*
 * A no-argument function object that always returns null.
 */
package o

import kotlin.jvm.internal.Lambda

object NullInspectorLambda : Lambda<VerticalMinWidthFunction?>(0), () -> VerticalMinWidthFunction? {
    override fun invoke(): VerticalMinWidthFunction? {
        return null
    }
}
