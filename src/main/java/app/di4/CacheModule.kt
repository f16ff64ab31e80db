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
            db = companion.getRoomDatabase(),
            preferences = AuthModule.provideBrazeRepository(),
            valmeLioRepository = ValmeLioModule.provideImageDataSource(),
            cacheManager = NetworkCacheProvider.getInstance(
                companion.getApplicationInstance()
            ).getCacheManager()
        )
    }
}
