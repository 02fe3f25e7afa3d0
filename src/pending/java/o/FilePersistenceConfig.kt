/*
 * Holds delay, size, count and age limits with defaults. For example, oldFileThreshold is 18 ×
 * 3,600,000 = 64,800,000 ms, or 18 hours.
 */
package o

data class FilePersistenceConfig(
    val recentDelayMs: Long = 5_000L,
    val maxBatchSize: Long = 4 * 1024 * 1024L,
    val maxItemSize: Long = 512 * 1024L,
    val maxItemsPerBatch: Int = 500,
    val oldFileThreshold: Long = 18 * 60 * 60 * 1000L,
    val maxDiskSpace: Long = 512 * 1024 * 1024L

) {
    /**
     * Wraps a state so its processing can be posted wherever a Runnable is accepted.
     */
    class StateRunnable(private val state: PendingState) :
        Runnable {
        override fun run() {
            PendingState.process(this.state)
        }
    }
}
