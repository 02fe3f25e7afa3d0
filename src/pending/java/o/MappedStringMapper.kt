package o

/** A [TypeMapper] implementation that first applies a [Mapper] to the object before applying a
 * second [TypeMapper] for String conversion
 *
 * @param [T] type of object that must be mapped to a [String]
 */
internal class MappedStringMapper<T : Any>(
    private val mapper: Mapper<T>,
    private val stringMapper: TypeMapper<T>,
) : TypeMapper<T> {

    override fun invoke(value: T): String? = mapper.map(value)?.let { stringMapper.invoke(it) }
}
