/*
 * Builds a RoomCacheCleaner from app-wide instances: the Room database held by TdaApplication, the
 * user preferences from AuthModule, the ValmeLio image source and the network cache's evictor.
 * Each call constructs a new cleaner.
 */
package app.di4

import annotations.ApiAnnotation
import app.flight.menu.ValmeLioModule
import com.valraren.tda.TdaApplication
import com.valraren.tda.data.network.NetworkCacheProvider

object CacheModule {

    @ApiAnnotation
    fun provideCacheCleaner(): RoomCacheCleaner {
        val companion = TdaApplication
        return RoomCacheCleaner(
            db = companion.roomDatabase,
            preferences = AuthModule.provideBrazeRepository(),
            valmeLioRepository = ValmeLioModule.provideImageDataSource(),
            cacheManager = NetworkCacheProvider.getInstance(
                companion.instance
            ).cacheManager
        )
    }
}
