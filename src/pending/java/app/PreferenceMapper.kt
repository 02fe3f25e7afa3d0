package app

/**
 * Converts the input to a [SpanEvent] with [converter], drops it when [eventMapper] returns null,
 * and otherwise turns the mapped event into a string with [valueMapper].
 */
class PreferenceMapper(
    private val converter: RemoteEventInjector<Span, SpanEvent>,
    private val eventMapper: EventMapper<SpanEvent>,
    private val valueMapper: StringMapper<SpanEvent>
) :
    StringMapper<Span> {
    override fun map(input: Span): String? {
        val mapped = converter.convert(input)
        val event = eventMapper.map(mapped)
        // A null from [eventMapper] means the event was dropped, so nothing is serialized.
        return if (event == null) {
            null
        } else {
            valueMapper.map(event)
        }
    }
}
