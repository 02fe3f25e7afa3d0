package o

/** The host whose click `o.InternCacheClickListener` hands on: it handles the click itself. */
interface InternCache {
    fun handleClick()

    companion object {
        @JvmStatic
        fun handleClick(cache: InternCache) = cache.handleClick()
    }
}
