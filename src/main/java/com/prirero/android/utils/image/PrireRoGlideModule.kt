/*
 * Sets up Glide by turning off manifest module parsing. It registers a loader that turns String
 * models into InputStreams and sets default request options that prefer ARGB_8888 decoding.
 */
package com.prirero.android.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import java.io.InputStream
import o.GlideBuilder
import o.GlideModuleBase
import o.GlideOptionsFactory
import o.GlideRequestOptions
import o.ModelLoaders
import o.StringLoader

class PrireRoGlideModule : GlideModuleBase() {
    public override fun isManifestParsingEnabled(): Boolean = false

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // append places this loader after the ones already registered, so earlier String loaders
        // keep priority.
        registry.append(String::class.java, InputStream::class.java, StringLoader.Factory(ModelLoaders.create()))
    }

    override fun applyOptions(context: Context, intent: GlideBuilder) {
        // ARGB_8888 keeps full color and alpha for each pixel, at the cost of more memory than
        // RGB_565.
        val options = GlideRequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
        intent.setDefaultRequestOptions(GlideOptionsFactory(options))
    }
}
