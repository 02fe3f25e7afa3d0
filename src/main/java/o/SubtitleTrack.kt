/*
 * Holds one subtitle track by value. Equality, hashing and text output all use the four fields, so
 * two tracks match only when group hash, label, language and selection state all agree.
 */
package o

class SubtitleTrack(val trackGroupHash: Int,
                    val label: String?,
                    val lang: String?,
                    val selected: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubtitleTrack) return false

        if (trackGroupHash != other.trackGroupHash) return false
        if (label != other.label) return false
        if (lang != other.lang) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackGroupHash
        // A null label or lang adds 0, so hashing never fails on missing text.
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (lang?.hashCode() ?: 0)
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SubtitleTrack(trackGroupHash=$trackGroupHash, label=$label, lang=$lang, selected=$selected)"
    }
}
