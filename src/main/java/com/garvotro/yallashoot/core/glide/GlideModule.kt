/*
 * Configures the app's Glide setup so that Glide loads GlideUrl images as InputStreams through the
 * OkHttp integration loader rather than its default one; the builder options are left unchanged.
 */
package com.garvotro.yallashoot.core.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

// Registers a custom stream loader factory with Glide
@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule(){
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory())
    }

    override  fun applyOptions(context: Context, builder: GlideBuilder) {
        // No options needed
    }

    /**
     * Returning false makes Glide skip looking for modules declared in the manifest.
     */
    override  fun isManifestParsingEnabled(): Boolean = false
}
