/*
 * Suspend callback that offers the producer's result to resultChannel without suspending and
 * ignores the trySend result.
 */
package o

class OfferResultLambda internal constructor(private val producer: GeometricTransformFlowBuilder) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        producer.resultChannel.trySend(producer.result)
    }
}
