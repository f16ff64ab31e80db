/*
 * Exposes CacheClearTask as lazy Completables: nothing is deleted until a caller subscribes, and
 * each subscription runs the deletions again.
 */
package app.di4

import app.prefs.UserPrefs
import com.valraren.network.cache.CacheEvictor
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepository
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase
import io.reactivex.Completable

class RoomCacheCleaner(
    val db: TdaRoomDatabase,
    val preferences: UserPrefs,
    val valmeLioRepository: ValmeLioImageRepository,
    val cacheManager: CacheEvictor
) : CacheCleaner {

    override fun clearCache(): Completable {
        return Completable.fromAction(CacheClearTask(this, 0))
    }

    override fun clearOnLogout(): Completable {
        // The image repository is cleared only after the task finishes; if the task fails, andThen
        // never subscribes to clearAll().
        return Completable.fromAction(CacheClearTask(this, 1)).andThen(
            valmeLioRepository.clearAll()
        )
    }
}
