/*
 * Declares a single operation that loads a URL on some target.
 */
package o

interface UrlLoader {

    fun loadUrlOnTarget(url: String)
}
