/*
 * Suspend callback that offers the producer's count to its channel without suspending and ignores
 * the trySend result.
 */
package o

class OfferIntLambda internal constructor(private val producer: GeometricTransformFlowBuilder) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        producer.channel.trySend(producer.count)
    }
}
