package com.valraren.tda.core.images.configuration

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class GlideConfiguration : AppGlideModule() {

    /**
     * Applies the default decode format and the disk cache to Glide.
     *
     * @param context to provide the application context for Glide
     * @param builder the GlideBuilder to configure
     */
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {

        // Bitmaps and GIF frames both decode as ARGB_8888 unless a request overrides it.
        builder.setDefaultRequestOptions(
            RequestOptions().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
        )
        // The storage state is read once here, when options are applied, not for each request.
        builder.setDiskCache(
            if (isExternalStorageMounted()) {
                // This should take priority
                ExternalPreferredCacheDiskCacheFactory(context)
            } else {
                // Fallback when external storage is not mounted
                InternalCacheDiskCacheFactory(context)
            }
        )
    }

    /**
     * Only MEDIA_MOUNTED counts; a read-only or any other state picks the fallback cache.
     */
    private fun isExternalStorageMounted(): Boolean {
        val state = Environment.getExternalStorageState()
        return state == Environment.MEDIA_MOUNTED
    }
}
