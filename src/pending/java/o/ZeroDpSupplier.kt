package o

/**
 * Сапплаер для [ScrollSession<DpFactory>]
 */
object ZeroDpSupplier : () -> DpFactory {
    /**
     * Boxes a zero size as the default value of a dynamic session.
     */
    override fun invoke(): DpFactory = DpFactory.box(DpFactory.create(0f))
}
