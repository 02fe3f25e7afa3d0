package o

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The event bootstrap's loader as its request lambdas see it (`o.OnceCompletionLambda`,
 * `o.OnceFailureLambda`): the flag lets only the first failed request reach the error callback.
 */
interface ConcatBuffer {
    fun doneFlag(): AtomicBoolean

    /** The form requests' client and the context they run in (`o.StringStoreLambda`, `o.UserLoadLambda`). */
    fun presenter(): core.RequestConverter
}
