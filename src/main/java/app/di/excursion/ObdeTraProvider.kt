/*
 * Builds the excursion-order mapper and repository by hand from app-wide singletons instead of
 * injected dependencies. createRepository calls createMapper itself, so every repository gets its
 * own new mapper. Both DAOs come from the single Room database held by TdaApplication.
 */
package app.di.excursion

import app.network.client2.ApiProvider
import app.remoteconfig.RemoteConfigModule
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.obdetra.mapper.ObdeTraMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateServiceLocator
import obdetra.order.ExcursionOrderRepository
import holiday.search.serialization.StringListTypeProvider
import java.text.NumberFormat

object ObdeTraProvider {

    fun createMapper(): ObdeTraMapper {
        return ObdeTraMapper(
                DateServiceLocator.getDateService(),
                ResourceHolder.getStringProvider(),
                NumberSymbolFormatter(NumberFormat.getInstance()),
                CurrencyDtoMapper,
                RemoteConfigModule.createStore()
        )
    }

    fun createRepository(): ExcursionOrderRepository {
        val api: TuiNetworkApi = ApiProvider.getApi()
        // TdaApplication.roomDatabase must already be set and be the generated
        // TdaRoomDatabase_Impl; otherwise this cast throws and no repository is built.
        val excursionOrderDao: ExcursionOrderDao =
                (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).excursionOrderDao()
        val bookedExcursionsDao = (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).bookedExcursionsDao()
        val mapper = this.createMapper()
        return ExcursionOrderRepository(
                api,
                excursionOrderDao,
                bookedExcursionsDao,
                mapper,
                StringListTypeProvider()
        )
    }
}
