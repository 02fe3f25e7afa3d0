package app


// The services below are built by AppServices and by nothing else; no first-commit code calls a
// member of them, so each holds only what AppServices hands it.

/** A loader of content through the event repository and the raw post requests. */
interface ContentLoader

class DefaultContentLoader(val repository: ApiRepository, val service: RawPostService) : ContentLoader

/** Retrofit requests that post raw bodies (created by AppServices; no request is declared). */
interface RawPostService

/** Retrofit requests of number values (created by AppServices; no request is declared). */
interface DoubleApi

/** Retrofit requests of token lines (created by AppServices; no request is declared). */
interface TokenLineApi

class Truncator(val repository: ApiRepository)

class TokenBufferReleaser(val repository: ApiRepository)

interface StreamMerger

class MergedStream : StreamMerger

interface RawSegmentWriter

class SegmentedRawWriter : RawSegmentWriter

class Base64BufferAllocator

class TypeMapping

class ChildPlaceholder

class CharacterEscapeHandler

interface ByteArrayFeeder

class DefaultByteArrayFeeder : ByteArrayFeeder

/** Prepared once, first of all, when the app's services are set up. */
interface EntrySeparator {
    fun prepare()
}

class DefaultEntrySeparator : EntrySeparator {
    var prepared = false
        private set

    override fun prepare() {
        prepared = true
    }
}

/** What LongParser read from its source: the number, or null when the text holds none. */
class Parsed(val value: Long?)

/** The text a LongParser reads (empty unless given). */
class LongRangeSource(val text: String = "")

object LongParser {
    @JvmStatic
    fun parse(source: LongRangeSource): Parsed = Parsed(source.text.trim().toLongOrNull())
}

