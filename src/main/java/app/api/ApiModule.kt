/*
 * Builds the API configuration objects from global locators: a MarketApiConfigs for the market
 * that ServiceLocator reports, and an ApiKeyProviderImpl whose environment index lives in the
 * repository returned by provideBrazeRepository.
 */
package app.api

import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import app.di4.AuthModule.provideBrazeRepository

object ApiModule {

    fun createApiConfig(): MarketApiConfigs {
        // Each call makes a new instance, and selectConfig re-reads the market on every lookup, so
        // nothing is cached between calls.
        return MarketApiConfigs(ServiceLocator.instance.getMarket())
    }

    internal fun createApiKeyProvider(): ApiKeyProviderImpl {
        val stringProvider = ResourceHolder.getStringProvider()
        val environmentStore = provideBrazeRepository()
        TdaApplication.appComponent
        return ApiKeyProviderImpl(
            stringProvider,
            environmentStore,
            RemoteConfigRepository,
            createApiConfig(),
        )
    }

    /**
     * The resources and the environment slot (current_api_environment) that per-environment
     * endpoints and keys are read with.
     */
    fun provideApiSettings(): ApiSettings =
        ApiSettings(ResourceHolder.getStringProvider(), ApiSettings.EnvironmentProvider(provideBrazeRepository()))
}
