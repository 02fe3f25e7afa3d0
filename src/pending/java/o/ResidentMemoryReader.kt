/*
 * Reads the process's resident memory from the VmRSS line of a status file, /proc/self/status by
 * default, and returns the kB figure times 1000, or null when it cannot be read. The nested
 * EventTransaction writes one event into SQLite using the database passed to execute. It stops
 * once the store's database reaches its size cap. Otherwise it reuses or inserts the transport
 * context row, inserts the event row, splits oversized payloads into numbered chunk rows, and adds
 * one row per metadata entry.
 */
package o

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import java.io.File
import kotlin.math.ceil
import kotlin.math.min

class ResidentMemoryReader private constructor(private val statusFile: File) :
	DoubleMetric {
	constructor() : this(DEFAULT_STATUS_FILE)

	override fun measure(): Double? {
		// If either file check fails, the result is null instead of a reading.
		if (!FileCheck.check(statusFile, false, ReadPredicate.predicate)) {
			return null
		}
		if (!FileCheck.check(statusFile, false, ExistsPredicate.predicate)) {
			return null
		}
		// VmRSS is reported in kB
		val residentMemory = statusFile.readLines().mapNotNull {
			// matchEntire needs the whole line to match, so only lines like "VmRSS:" plus
			// whitespace, digits and " kB" count, and the first such line wins.
			VM_RSS_REGEX.matchEntire(it)?.groupValues?.get(1)
		}.firstOrNull()?.toDoubleOrNull() ?: return null
		// For example, "VmRSS:   2048 kB" gives 2048 * 1000 = 2048000.0.
		return residentMemory * 1000.0
	}

	class EventTransaction(
		private val eventStore: EventStore,
		private val transportContext: TransportContext?,
		private val eventInternal: EventInternal?,
	) : EventStore.Transaction {
		override fun execute(o: Any?): Any? {
			val database = o as SQLiteDatabase
			// The size is page_count times page_size, read from the store's own database handle
			// rather than the one passed in.
			val pageCount = eventStore.database()
				.compileStatement("PRAGMA page_count")
				.simpleQueryForLong()
			val pageSize = eventStore.database()
				.compileStatement("PRAGMA page_size")
				.simpleQueryForLong()
			if (pageCount * pageSize >= eventStore.config.maxStorageSize()) {
				// -1 tells the caller that the event was not stored because the cap was reached.
				return -1L
			}
			// transportContext and eventInternal must be non-null here, or !! throws before
			// anything is written.
			var contextId = EventStore.findContextId(database, transportContext!!)
			if (contextId != null) {
				contextId = contextId.toLong()
			} else {
				contextId = ContentValues().run {
					put("backend_name", transportContext.backendName())
					put("priority", PriorityMapper.map(transportContext.priority()))
					put("next_request_ms", 0)
					val contextExtras = transportContext.extras()
					if (contextExtras != null) {
						put("extras", Base64.encodeToString(contextExtras, 0))
					}
					// The row id returned by insert becomes the context id for the event row.
					database.insert("transport_contexts", null, this)
				}
			}
			val payloadChunkSize = eventStore.config.maxPayloadSize()
			val payload = eventInternal!!.encodedPayload().bytes
			// Payloads up to maxPayloadSize bytes go into the events row; larger ones leave an
			// empty array there and go to event_payloads instead.
			val payloadInline = payload.size <= payloadChunkSize
			val contentValues : ContentValues = ContentValues()
			contentValues.put("context_id", contextId)
			contentValues.put("transport_name", eventInternal.transportName())
			contentValues.put("timestamp_ms", eventInternal.eventTimeMs())
			contentValues.put("uptime_ms", eventInternal.uptimeMs())
			contentValues.put("payload_encoding", eventInternal.encodedPayload().encoding.name)
			contentValues.put("code", eventInternal.code())
			contentValues.put("num_attempts", 0)
			contentValues.put("inline", payloadInline)
			contentValues.put("payload", if (payloadInline) payload else ByteArray(0))
			val eventId = database.insert("events", null, contentValues)
			// Payloads too large to store inline are split into numbered chunks
			if (!payloadInline) {
				// For example, 2500 bytes with a chunk size of 1000 gives ceil(2.5) = 3 chunks:
				// [0,1000), [1000,2000) and [2000,2500).
				val numPayloadChunks = ceil(
					payload.size.toDouble() / payloadChunkSize
				).toInt()
				var payloadChunkSequenceNumber = 1
				while (payloadChunkSequenceNumber <= numPayloadChunks) {
					val payloadChunk = payload.copyOfRange(
						(payloadChunkSequenceNumber - 1) * payloadChunkSize,
						min(
							payloadChunkSequenceNumber * payloadChunkSize,
							payload.size
						)
					)
					val contentValues : ContentValues = ContentValues()
					contentValues.put("event_id", eventId)
					// Sequence numbers start at 1 and follow byte order, so the chunks can be
					// joined back in sequence.
					contentValues.put("sequence_num", payloadChunkSequenceNumber)
					contentValues.put("bytes", payloadChunk)
					database.insert("event_payloads", null, contentValues)
					payloadChunkSequenceNumber++
				}
			}
			val metadata = eventInternal.metadata()
			for ((key, value) in metadata) {
				val contentValues : ContentValues = ContentValues()
				contentValues.put("event_id", eventId)
				contentValues.put("name", key)
				contentValues.put("value", value)
				database.insert("event_metadata", null, contentValues)
			}
			// Returns the new events row id, which the chunk and metadata rows also reference.
			return eventId
		}
	}

	companion object {
		private val DEFAULT_STATUS_FILE = File("/proc/self/status")
		private val VM_RSS_REGEX = "VmRSS:\\s+(\\d+) kB".toRegex()
	}
}
