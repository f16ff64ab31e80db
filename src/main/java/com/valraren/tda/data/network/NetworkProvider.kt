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
import pridevo.data.AuthApi
import app.di4.AuthModule
import app.header.HeaderConfig
import io.reactivex.schedulers.Schedulers
import com.valraren.tda.data.network.NetworkCacheProvider
import services.CoreApi
import app.network.api.DocumentApi
import app.network.api.TravelApi
import app.updates.UpdateRelay

/**
 * Process-wide holder; dependencies are resolved lazily, so the application instance is only
 * touched on first use.
 */
object NetworkProvider {

    private val contextLazy by lazy { TdaApplication.instance.applicationContext }

    private val utilsLazy by lazy { DeviceInfoProvider.getDeviceInfo() }

    private val resourcesLazy by lazy { ResourceHolder.stringProvider }

    private val authManagerLazy by lazy { AuthManagerImpl }

    /**
     * One transformer, built on first use and shared by every client from createApiClient.
     */
    private val retryPolicyLazy by lazy {
        RetryTransformer(15, Schedulers.computation())
    }

    private val certificatesLazy by lazy { ApiModule.createApiConfig() }

    private val context: Context
        get() = contextLazy

    val authManager: AuthManagerImpl
        get() = authManagerLazy

    val utils: DeviceInfo
        get() = utilsLazy

    private lateinit var retrofitModule: ApiClientModule

    /**
     * Must be assigned before initRetrofitModule, which reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerConfig: HeaderConfig

    /**
     * Must run before createApiClient, since retrofitModule is lateinit and otherwise throws.
     * Calling it again replaces the module for later clients only.
     */
    fun initRetrofitModule() {
        // The mandatory interceptor and the authenticator each get their own AuthStateHolder, both
        // over the same authManager.
        retrofitModule = ApiClientModule(
            certificates = ApiModule.provideConfiguration().certificateSource.certificates(),
            updateRelay = UpdateRelay(),
            brazeSdkVersion = (AuthModule.provideApi() as AuthApi).version,
            sessionStorage = CountryModule.countryProvider,
            headerConfig = headerConfig,
            mandatoryAuthorizationInterceptor = MandatoryAuthorizationInterceptor(
                authManager,
                AuthStateHolder(authManager),
                CrashReporterProvider.crashReporter,
                DateServiceLocator.dateService
            ),
            optionalAuthorizationInterceptor = OptionalAuthorizationInterceptor(
                authManager
            ),
            brazeSdkWrapper = TdaApplication.appComponent.provideBrazeSdkWrapper(),
            cache = NetworkCacheProvider.getInstance(TdaApplication.instance).cache,
            apiAuthenticator = ApiAuthenticator(
                authManager,
                AuthStateHolder(authManager),
                analyticsHelper = AnalyticsHelper(),
                crashReporter = CrashReporterProvider.crashReporter
            )
        )

    }

    /**
     * coreApi and documentApi share endPoint; only travelApi uses travelBaseUrl.
     */
    fun createApiClient(endPoint: String, travelBaseUrl: String): ApiClient = BookingApiService(
        coreApi = retrofitModule.adapter(endPoint)
            .create(CoreApi::class.java),
        travelApi = retrofitModule.adapter(travelBaseUrl)
            .create(TravelApi::class.java),
        documentApi = retrofitModule.adapter(endPoint)
            .create(DocumentApi::class.java),
        retryPolicy = retryPolicyLazy,
        market = ServiceLocator.market
    )

}
