package app

/** The work a {@link LiveStreamViewModel.ResultTask} completes its task with. */
fun interface ResultSupplier {
    @Throws(Exception::class)
    fun compute(): Any?
}
