package app

/**
 * A loaded source together with its MIME type and [coil.decode.DataSource].
 */
class SourceResult(

    /** The loaded source. */
    val source: SourceContent,

    /** The MIME type of [source], if known. */
    val mimeType: String?,

    /** Where [source] came from. */
    val dataSource: coil.decode.DataSource,

) : LoadResult() {

    /**
     * [dataSource] is compared by identity, which matches equality for Coil's enum values.
     */
    override fun equals(other: Any?) = other is SourceResult &&
        source == other.source &&
        mimeType == other.mimeType &&
        dataSource === other.dataSource

    /**
     * Hashes the same fields as [equals], so equal results hash equally; a null [mimeType] counts
     * as 0.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }

    override fun toString() = "SourceResult(" +
        "source=$source, mimeType=$mimeType, dataSource=$dataSource)"
}
