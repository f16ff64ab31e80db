/*
 * Supplies the two in-app-browser routing pieces that RouteFactoryModule passes into
 * RouteFactoryImpl. Each provider call creates fresh instances; nothing is cached between calls.
 */
package routing

import app.di2.SettingsRepositoryModule
import app.dispatch5.DefaultDispatcherProvider
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.core.routes.iab.IabUrlProcessor
import com.valraren.tda.core.utils.MarketProvider

object IabRoutingModule {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: IabRoutingModule
        get() = this

    fun provideIabRoute(): IabBuilder {
        // A new DefaultDispatcherProvider is created for every builder.
        return IabBuilder(
            accountRepository = SettingsRepositoryModule.provideSettingsRepository(),
            dispatcherProvider = DefaultDispatcherProvider()
        )
    }
    fun provideIabNavigator(): IabUrlFormatter {
        // Returns the IabUrlProcessor implementation typed as its IabUrlFormatter interface.
        return IabUrlProcessor(market = MarketProvider.createMarket())
    }
}
