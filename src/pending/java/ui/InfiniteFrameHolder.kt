package ui

object InfiniteFrameHolder {
    // Its default value is null.
    private val localHolder = ActionHolder<AnimationPolicy>(InfiniteFrameNullLambda)

    /**
     * Returns the same holder instance on every call, created once with the object.
     */
    @JvmStatic
    fun holder(): ActionHolder<AnimationPolicy> {
        return localHolder
    }
}
