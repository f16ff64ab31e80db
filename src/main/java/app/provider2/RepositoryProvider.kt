/*
 * Builds a new BookingRemoteRepository on every call from ApiProvider's API, the Room database's
 * garda DAO and a fresh GardaMapper.
 */
package app.provider2

import annotations.ApiAnnotation
import app.booking.BookingRemoteRepository
import app.di2.RepositoryModule
import app.garda.mapper.GardaMapper
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl

object RepositoryProvider {

    /**
     * Requires TdaApplication.roomDatabase to be a TdaRoomDatabase_Impl, or else the cast throws.
     */
    @ApiAnnotation
    fun createRepository(): BookingRemoteRepository = BookingRemoteRepository(
        api = ApiProvider.getApi(),
        gardaDao = (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).gardaDao(),
        gardaMapper = GardaMapper(RepositoryModule.createRichContentMapper())
    )
}
