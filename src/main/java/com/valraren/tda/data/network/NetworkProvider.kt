/*
 * Holds the app-wide network setup as a singleton: a lazily resolved context, device info, string
 * resources and auth manager, plus one ApiClientModule built from them. Callers must assign
 * headerConfig, then call initRetrofitModule, and only then call createApiClient; otherwise a
 * lateinit property throws. createApiClient builds three Retrofit services from that module and
 * wraps them in a BookingApiService with a shared widgets retry transformer.
 */
package com.valraren.tda.data.network

import android.content.Context
import app.api.ApiModule
import com.valraren.network.api.ApiClient
import com.valraren.network.api.BookingApiService
import com.valraren.network.api.module.ApiClientModule
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.AuthStateHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.network.interceptors.ApiAuthenticator
import com.valraren.tda.data.network.interceptors.MandatoryAuthorizationInterceptor
import com.valraren.tda.data.network.interceptors.OptionalAuthorizationInterceptor
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.utils.DeviceInfo
import com.valraren.utils.DeviceInfoProvider
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.rx.retry.RetryTransformer
import app.di4.AuthModule
import app.header.HeaderConfig
import io.reactivex.schedulers.Schedulers
import com.valraren.tda.data.network.NetworkCacheProvider
import app.network.api.TuiApi
import app.network.api.DocumentApi
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import app.network.api.TravelApi
import com.valraren.network.models.response.cydatia.widgets.CydaTiaWidgetsResponse
import app.updates.UpdateRelay

object NetworkProvider {

    /**
     * Resolved on first access, so TdaApplication.instance must already be set by then.
     */
    private val contextLazy by lazy { TdaApplication.instance.applicationContext }

    private val utilsLazy by lazy { DeviceInfoProvider.getDeviceInfo() }

    private val resourcesLazy by lazy { ResourceHolder.stringProvider }

    private val authManagerLazy by lazy { AuthManagerImpl }

    /**
     * A single RetryTransformer is created on first use and shared by every client that
     * createApiClient builds.
     */
    private val retryPolicyLazy by lazy {
        RetryTransformer<CydaTiaWidgetsResponse>(15, Schedulers.computation())
    }

    /**
     * Kept as a plain Lazy rather than a delegated property, so callers can check isInitialized()
     * or read value themselves.
     */
    val certificatesLazy = lazy { ApiModule.createApiConfig() }

    private val context: Context
        get() = contextLazy

    /**
     * Exposes the AuthManagerImpl object itself; the same instance goes to both interceptors and
     * the authenticator.
     */
    internal val authManager: AuthManagerImpl
        get() = authManagerLazy

    val utils: DeviceInfo
        get() = utilsLazy

    /**
     * Set only by initRetrofitModule; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var retrofitModule: ApiClientModule

    /**
     * Must be assigned before initRetrofitModule, which passes it on and also reads its
     * apiConfig.environment.
     */
    lateinit var headerConfig: HeaderConfig

    /**
     * Calling this again replaces the module; clients created earlier keep the services they were
     * already built with.
     */
    fun initRetrofitModule() {
        // The mandatory interceptor and the authenticator each get their own AuthStateHolder, so
        // they share authManager but not the holder.
        retrofitModule = ApiClientModule(
            certificates = RemoteConfigRepository.getCertificates(),
            sessionProvider = UpdateRelay(),
            // The environment of the core API config: pinning applies to live (3) only.
            environment = headerConfig.apiConfig.environment,
            countryProvider = CountryModule.instance.countryProvider,
            headerConfig = headerConfig,
            interceptor = MandatoryAuthorizationInterceptor(
                authManager,
                AuthStateHolder(authManager),
                CrashReporterProvider.getCrashReporter(),
                DateServiceLocator.getDateService()
            ),
            extraInterceptor = OptionalAuthorizationInterceptor(
                authManager
            ),
            brazeIdProvider = TdaApplication.appComponent.provideBrazeSdkWrapper(),
            httpResponseCache = NetworkCacheProvider.getInstance(TdaApplication.instance).httpCache,
            authenticator = ApiAuthenticator(
                authManager,
                AuthStateHolder(authManager),
                analytics = AnalyticsHelper(),
                authLogger = CrashReporterProvider.getCrashReporter()
            )
        )

    }

    /**
     * endPoint backs TuiApi and DocumentApi through two separate createRetrofit calls, while
     * travelBaseUrl backs TravelApi.
     */
    fun createApiClient(endPoint: String, travelBaseUrl: String): ApiClient = BookingApiService(
        offlineApi = retrofitModule.createRetrofit(endPoint)
            .create(TuiApi::class.java),
        onlineApi = retrofitModule.createRetrofit(travelBaseUrl)
            .create(TravelApi::class.java),
        auxiliaryApi = retrofitModule.createRetrofit(endPoint)
            .create(DocumentApi::class.java),
        widgetsRetryTransformer = retryPolicyLazy,
        marketProvider = ServiceLocator.market
    )

}
