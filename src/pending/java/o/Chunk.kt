package o

import java.util.Arrays

class Chunk {
    /**
     * Next chunk in the buffer's linked list of chunks.
     */
    var next: Chunk? = null

    /**
     * Previous chunk in the buffer's linked list of chunks.
     */
    var prev: Chunk? = null

    /**
     * Array with bytes contained in this chunk.
     */
    val data: ByteArray

    /**
     * True if this chunk owns [data]; only an owner may be written to.
     */
    var owner: Boolean

    /**
     * Pos inside the [data] -- start of buffer's content
     */
    var pos: Int = 0

    /**
     * Limit inside the [data] -- end of buffer's content
     */
    var limit: Int = 0

    /**
     * True if [data] is shared with another chunk, so its content must not be moved.
     */
    var shared: Boolean

    /**
     * Allocates a new empty chunk
     */
    constructor() {
        // Each new chunk holds a fixed 8192-byte array, which is the limit writeTo checks against.
        data = ByteArray(8192)
        owner = true
        shared = false
    }

    /**
     * Allocates a new chunk with specific contents
     */
    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Returns a copy of this chunk that owns its own copy of the data.
     */
    fun shareCopy(): Chunk {
        val copiedData = Arrays.copyOf(data, data.size)
        return Chunk(copiedData, pos, limit, false, true)
    }

    /**
     * Pop current chunk out of the buffer's linked list of chunks. Returns the next chunk,
     * or null if this was the only one.
     */
    fun pop(): Chunk? {
        // When this chunk links to itself it is the only one, so null is returned.
        val nextChunk = next.takeUnless { it === this }
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return nextChunk
    }

    /**
     * Push a chunk to the chain right after this chunk.
     */
    fun push(chunk: Chunk): Chunk {
        chunk.prev = this
        chunk.next = next
        // Requires this chunk to be linked already; next must not be null.
        next!!.prev = chunk
        next = chunk
        return chunk
    }

    /**
     * Moves [limit] bytes from this chunk to chunk [other], compacting [other] first if the bytes
     * would not fit behind its content.
     */
    fun writeTo(other: Chunk, limit: Int) {
        // The limit argument is the number of bytes to move, not an index.
        if (!other.owner) error("only owner can write")
        var take = limit
        // Compaction example: other.pos=100, other.limit=8000, limit=200 gives 8200 > 8192;
        // content moves to 0, so other.limit becomes 7900, then 8100 after the write.
        if (other.limit + take > 8192) {
            // Shared data must not be moved, and compaction fails when the content still would not
            // fit.
            if (other.shared) throw IllegalArgumentException()
            if (other.limit + take - other.pos > 8192) throw IllegalArgumentException()
            other.data.copyInto(other.data, 0, other.pos, other.limit)
            other.limit -= other.pos
            other.pos = 0
        }
        data.copyInto(other.data, other.limit, pos, pos + take)
        other.limit += take
        pos += take
    }

    class ClosingRunnable(
        private var finished: RunContext?,
        private var runnable: Runnable,
    ) : Runnable {
        /**
         * The scope is closed on both success and failure; a close error after a failure is
         * dropped and the original rethrown.
         */
        override fun run() {
            val runContextScope = RunContextScope(finished)
            try {
                runnable.run()
            } catch (e: Throwable) {
                // A failure while closing must not hide the original failure
                try {
                    runContextScope.close()
                } catch (ignored: Throwable) {
                }
                throw e
            }
            runContextScope.close()
        }
    }
}
