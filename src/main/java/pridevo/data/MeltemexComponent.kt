package pridevo.data

import app.network.client2.ApiProvider
import app.remoteconfig.RemoteConfigModule
import appcontext.LocaleProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationMapper
import com.valraren.tda.components.meltemex.repository.MeltemexLanguageSource
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import com.valraren.tda.core.analytics.AnalyticsModule
import com.valraren.tda.core.utils.MarketProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import pelsavan.PelsaVan

/**
 * Builds what the excursion ticket (Meltemex) screens share: the configuration repository, over
 * the network API and the Room Meltemex tables, and the excursion analytics. Each call returns a
 * new object; the repository keeps its state in the database, so instances agree.
 */
object MeltemexComponent {

    fun provideMeltemexRepository(): MeltemexRepository {
        val database = TdaApplication.roomDatabase
        return MeltemexRepository(
            networkApi = ApiProvider.api,
            dao = database.meltemexDao(),
            store = MeltemexConfigurationMapper(
                MeltemexLanguageSource(LocaleProvider()),
                CurrencyDtoMapper
            ),
            transactionRunner = database,
            currencyMapper = CurrencyDtoMapper
        )
    }

    fun meltemexRepository(): MeltemexRepository = provideMeltemexRepository()

    fun repository(): MeltemexRepository = provideMeltemexRepository()

    fun providePelsaVan(): PelsaVan = PelsaVan(
        AnalyticsModule.analyticsLazy.value,
        RemoteConfigModule.createStore(),
        MarketProvider.createMarket(),
        TdaApplication.appComponent.provideBrazeSdkWrapper()
    )

    fun analytics(): PelsaVan = providePelsaVan()

    fun service(): PelsaVan = providePelsaVan()
}
