package com.garvotro.yallashoot.core.glide

import android.content.Context
import h.f.a.c as Glide
import h.f.a.e_2 as GlideBuilder
import h.f.a.n_2 as Registry
import h.f.a.u.a.b
import h.f.a.v.x.b0
import h.f.a.x.a as AppGlideModule
import java.io.InputStream

// Registers a custom stream loader factory with Glide
class GlideModule : AppGlideModule(){
    override fun a(context: Context, glide: Glide, registry: Registry) {
        // Only one registration: b0 sources to InputStream, using the factory from b.a().
        registry.i(b0::class.java, InputStream::class.java, b.a())
    }

    override  fun b(context: Context, builder: GlideBuilder) {
        // No options needed
    }

    override  fun c(): Boolean = false
}
