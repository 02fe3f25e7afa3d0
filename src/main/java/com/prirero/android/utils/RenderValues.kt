package com.prirero.android.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * The values a template is rendered with: the given row or context values, over the app-wide
 * values set with [setValue] (such as "ip_address").
 */
open class RenderValues @JvmOverloads constructor(context: Map<String, Any?>? = null) : HashMap<String, Any?>() {

    init {
        context?.let { putAll(it) }
    }

    override fun get(key: String): Any? = if (containsKey(key)) super.get(key) else Companion.values[key]

    companion object {
        /** App-wide values, seen by every RenderValues that does not hold the key itself. */
        @JvmStatic
        val values: MutableMap<String, Any> = ConcurrentHashMap()

        @JvmStatic
        fun setValue(key: String, value: Any?) {
            if (value == null) values.remove(key) else Companion.values[key] = value
        }
    }
}

/** Marks content that is shown as it is, without rendering. */
object DoNotRenderValues : RenderValues()
