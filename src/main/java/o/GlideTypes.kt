package o

import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UrlUriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream

// Glide's types under the names the app's Glide module (utils.image.PrireRoGlideModule) uses.

typealias GlideModuleBase = com.bumptech.glide.module.AppGlideModule

typealias GlideBuilder = com.bumptech.glide.GlideBuilder

typealias GlideRequestOptions = RequestOptions

/** Hands Glide the module's default request options for every request. */
class GlideOptionsFactory(private val options: RequestOptions) : Glide.RequestOptionsFactory {
    override fun build(): RequestOptions = options
}

/** The loaders a String model is loaded through. */
object ModelLoaders {
    /** A loader of http(s) URIs over Glide's HTTP fetcher. */
    @JvmStatic
    fun create(): ModelLoader<Uri, InputStream> = UrlUriLoader(HttpGlideUrlLoader())
}

/** String models (URLs) loaded as streams: Glide's StringLoader over the given URI loader. */
object StringLoader {
    class Factory(private val uriLoader: ModelLoader<Uri, InputStream>) : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
            com.bumptech.glide.load.model.StringLoader(uriLoader)

        override fun teardown() {}
    }
}
