/*
 * Measures frame rate from Choreographer callbacks and, in a nested reader, turns database cursor
 * rows into event records. The monitor keeps the previous frame time, converts each positive gap
 * to frames per second, reports values within range and reposts itself while the predicate allows.
 * The reader walks every remaining cursor row, builds an event from its columns, takes payload
 * bytes from the row or a separate table, and appends each record to the caller's list.
 */
package o

import android.database.Cursor
import android.view.Choreographer
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit

class FrameRateMonitor(
    private val target: FrameRateListener,
    private val shouldContinue: () -> Boolean
) : Choreographer.FrameCallback {
    private companion object {
        private val nanosPerSecond = TimeUnit.SECONDS.toNanos(1).toDouble()
        private val fpsRange = 1.0..240.0
    }

    /**
     * Zero means no frame seen yet, so the first callback only records its time.
     */
    private var lastFrameTimeNanos: Long = 0

    override fun doFrame(frameTimeNanos: Long) {
        if (lastFrameTimeNanos != 0L) {
            val timeDelta = (frameTimeNanos - lastFrameTimeNanos).toDouble()
            if (timeDelta > 0) {
                // Example: a 16,666,667 ns gap gives 1e9 / 16,666,667 ≈ 60 fps.
                val fps = nanosPerSecond / timeDelta
                // Drops readings outside 1–240 fps, such as a gap over one second.
                if (fps in fpsRange) {
                    target.onFps(fps)
                }
            }
        }
        lastFrameTimeNanos = frameTimeNanos
        // Checked on every frame; once it returns false the callback is no longer reposted.
        if (shouldContinue()) {
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    class Reader(
        private val store: EventStore,
        private val records: MutableList<EventRecord>,
        private val listener: RecordListener
    ) : EventStore.Mapper{

        override fun read(cursor: Any?): Any? {
            cursor as Cursor
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // Nonzero column 7 means the payload blob sits inline in column 5; otherwise it is
                // read from event_payloads ordered by sequence_num.
                val binaryPayloads = cursor.getInt(7) != 0
                val builder = EventImpl.EventBuilder()
                val metadata = HashMap<String, String>()
                Objects.requireNonNull(metadata, "Null autoMetadata")
                builder.metadata = metadata
                val event = builder
                    .withName(cursor.getString(1))
                    .withTimestamp(cursor.getLong(2))
                    .withSequence(cursor.getLong(3))
                if (binaryPayloads) {
                    event.setPayload(
                        Payload(
                            cursor.getString(4)?.let { TextValue(it) } ?: EventStore.EMPTY,
                            cursor.getBlob(5)
                        )
                    )
                } else {
                    event.setPayload(
                        Payload(
                            cursor.getString(4)?.let { TextValue(it) } ?: EventStore.EMPTY,
                            EventStore.read(
                                store.readableDatabase()
                                    .query(
                                        "event_payloads",
                                        arrayOf("bytes"),
                                        "event_id = ?", arrayOf(id.toString()),
                                        null,
                                        null,
                                        "sequence_num"
                                    ),
                                PayloadReaders.BlobReader.DEFAULT
                            ) as ByteArray
                        )
                    )
                }
                if (!cursor.isNull(6)) {
                    event.setPriority(cursor.getInt(6))
                }
                records.add(EventRecord(id, listener, event.build()))
            }
            return null
        }
    }
}
