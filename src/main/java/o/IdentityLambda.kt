/*
 * A one-argument function object that returns its argument unchanged.
 */
package o

import kotlin.jvm.internal.Lambda

object IdentityLambda : Lambda<Any>(1), (Any) -> Any {
    override fun invoke(value: Any): Any {
        return value
    }
}
