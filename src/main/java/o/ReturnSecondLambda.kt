/*
 * A two-argument function object that ignores the filter and returns the value.
 */
package o

import kotlin.jvm.internal.Lambda

object ReturnSecondLambda : Lambda<Any?>(2), (ValueFilter, Any?) -> Any? {
    override fun invoke(filter: ValueFilter, value: Any?): Any? {
        return value
    }
}
