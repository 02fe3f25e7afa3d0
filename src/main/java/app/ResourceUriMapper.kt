/*
 * Converts a resource URI that names its resource by type and name into one that uses the numeric
 * id. Callers check handles() before map(), and map() looks the id up through the Resources of the
 * package named in the URI's authority.
 */
package app

import android.content.Context
import coil.map.Mapper
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Maps uris of the form 'android.resource://<package>/<type>/<name>' to
 * 'android.resource://<package>/<id>'.
 */
class ResourceUriMapper(private val context: Context) : Mapper<Any, Uri> {
    private fun isNamedResourceUri(data: Uri): Boolean {
        // Exactly two path segments are required because resolve() reads the first as the resource
        // type and the second as its name.
        return data.scheme == "android.resource" &&
          !data.authority.isNullOrBlank() && data.pathSegments.size == 2
    }

    private fun resolve(data: Uri): Uri {
        val authority = data.authority.orEmpty()
        // Throws PackageManager.NameNotFoundException when no installed package matches the
        // authority.
        val resources = context.packageManager.getResourcesForApplication(authority)
        val id = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)
        // getIdentifier returns 0 when nothing matches, so this throws IllegalStateException
        // rather than building a URI with id 0.
        check(id != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("android.resource://$authority/$id")
    }

    override fun handles(data: Any) = isNamedResourceUri(data as Uri)

    @Throws(PackageManager.NameNotFoundException::class)
    override fun map(data: Any) = resolve(data as Uri)
}
