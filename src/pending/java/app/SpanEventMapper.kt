package app

import java.util.Locale

/**
 * Applies [mapper] to each [SpanEvent] and drops the event when the mapper returns another instance.
 */
class SpanEventMapper(private val mapper: SpanEventTransformer) :
    EventMapper<SpanEvent> {

    /**
     * Supplies the writable database of [source].
     */
    class Provider private constructor() : Suppliers.Supplier {
        private lateinit var source : DatabaseHelper

        /**
         * The no-argument constructor is private, so [source] is always set before [get] reads it.
         */
        constructor(source : DatabaseHelper): this(){
            this.source = source
        }
        
        override fun get(): Any {
            return source.writableDatabase
        }
    }

    override fun map(input: SpanEvent): SpanEvent? {
        val output = mapper.map(input)
        // Identity check, not equality: a mapper that returns an equal copy still gets the event
        // dropped.
        if (output !== input) {
            DiffDefaults.logger().e(
                String.format(
                    Locale.US,
                    "SpanEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s",
                    input
                )
            )
            return null
        }
        return output
    }
}
