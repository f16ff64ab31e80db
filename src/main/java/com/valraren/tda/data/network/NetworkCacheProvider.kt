/*
 * Supplies one lazily built OkHttp disk cache under the app's cache directory, plus a CacheEvictor
 * that wraps it, through a double-checked singleton. Nothing touches the disk until httpCache or
 * cacheManager is first read. The first getInstance call fixes which Application is used, and
 * later calls ignore their argument.
 */
package com.valraren.tda.data.network

import android.app.Application
import com.valraren.network.cache.CacheEvictor
import com.valraren.network.cache.OkHttpCacheEvictor
import java.io.File
import okhttp3.Cache

class NetworkCacheProvider(private val application: Application) {
    private val cacheLazy = lazy { createCache() }
    /**
     * Reading cacheManager reads httpCache, so it also creates the cache if it does not exist yet.
     */
    private val cacheManagerLazy = lazy { OkHttpCacheEvictor(httpCache) }

    // size of the http cache in bytes
    private val cacheDir = 10 * 1024 * 1024.toLong()

    private fun createCache(): Cache {
        val cacheDirectory = File(application.cacheDir, "httpcachedir")
        // The second argument is the size limit: 10 * 1024 * 1024 = 10,485,760 bytes, despite the
        // cacheDir name.
        return Cache(cacheDirectory, cacheDir,)
    }

    val cacheManager: CacheEvictor
        get() = cacheManagerLazy.value


    val httpCache: Cache
        get() = cacheLazy.value

    companion object {
        @Volatile
        private var instance: NetworkCacheProvider? = null

        val factory: Factory = Factory()

        fun getInstance(application: Application): NetworkCacheProvider = factory.getInstance(application)
    }

    class Factory {
        fun getInstance(application: Application): NetworkCacheProvider {
            // The @Volatile field plus a second check inside the lock means concurrent first
            // callers build only one provider.
            return instance ?: synchronized(this) {
                instance ?: NetworkCacheProvider(application).also { newInstance ->
                    instance = newInstance
                }
            }
        }
    }
}
