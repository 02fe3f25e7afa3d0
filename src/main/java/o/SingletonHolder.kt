/*
 * Keeps the Holder instance created by its companion and returns that same instance from
 * getHolder.
 */
package o

object SingletonHolder {
    class Holder private constructor() {
        companion object {
            val INSTANCE = Holder()
        }
    }

    private val holder: Holder =
        Holder.INSTANCE

    public fun getHolder(): SingletonHolder.Holder {
        return holder
    }
}
