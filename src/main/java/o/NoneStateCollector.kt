/*
 * Sets the flag to whether the "states" map holds the string "none" under key. Emissions without
 * such a map leave it unchanged.
 */
package o

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private class NoneStateCollector(private val flag: Ref.BooleanRef, private val key: String) :
    FlowCollector<Map<String, *>> {
    override suspend fun emit(value: Map<String, *>) {
        (value["states"] as? Map<String, *>)?.let { states ->
            flag.element = "none" == states[key] as? String
        }
    }
}
