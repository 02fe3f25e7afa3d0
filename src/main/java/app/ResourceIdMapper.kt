package app

import android.content.Context
import coil.map.Mapper
import android.content.res.Resources
import android.net.Uri

class ResourceIdMapper(private val context: Context) : Mapper<Any, Uri> {
    /**
     * Returns true if [data] is the id of an existing resource.
     */
    private fun isValidResourceId(data: Int): Boolean {
        return try {
            // An unknown id throws NotFoundException rather than returning null.
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    /**
     * Returns the android.resource uri for the given resource id.
     */
    private fun resourceUri(data: Int): Uri {
        // Always builds the URI with this app's package name.
        return Uri.parse("android.resource://${context.packageName}/$data")
    }

    /**
     * Non-Number data throws ClassCastException.
     */
    override fun handles(data: Any) = isValidResourceId((data as Number).toInt())
    override fun map(data: Any) = resourceUri((data as Number).toInt())
}
