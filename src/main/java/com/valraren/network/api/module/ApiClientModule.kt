/*
 * Builds Retrofit instances over one shared OkHttpClient that is built lazily. createRetrofit
 * registers two error-mapping call adapters and two converters, then attaches okHttpClient. The
 * first access to okHttpClient creates the client with the authenticator, header interceptors,
 * disk cache and 100-second timeouts, plus certificate pins for one environment. The Rx
 * transformer and the response converter both receive sessionProvider, and the device header
 * interceptor receives this module itself.
 */
package com.valraren.network.api.module

import app.network.errors.CallAdapterFactory
import braze.BrazeIdentityProvider
import com.valraren.core.fireabse.Certificate
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import app.network5.ResponseConverterFactory
import app.network.NetworkErrorCallAdapterFactory
import app.network.errors2.NetworkErrorMapper
import app.header.HeaderConfig
import app.network.interceptors.CountryHeaderInterceptor
import app.network.interceptors.DeviceHeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import app.rx.RxManagedTransformer
import app.session2.SessionStorage
import app.update.UpdateListener

class ApiClientModule(
    private val certificates: List<Certificate>,
    private val sessionProvider: UpdateListener,
    private val environment: Int,
    private val countryProvider: SessionStorage,
    private val headerConfig: HeaderConfig,
    private val interceptor: Interceptor,
    private val extraInterceptor: Interceptor,
    private val brazeIdProvider: BrazeIdentityProvider,
    private val httpResponseCache: Cache,
    private val authenticator: Authenticator
) {

    companion object {
        /**
         * Used with TimeUnit.SECONDS, so the connect, write and read phases may each take up to
         * 100 seconds.
         */
        private const val ONE_HUNDRED = 100L

        // Certificate pinning is only applied for this environment
        private const val SSL_ENABLED = 3
    }

    /**
     * Each call builds a new Retrofit for the given base URL, but every one shares the same
     * client, with its interceptors, cache and pins.
     */
    fun createRetrofit(baseURL: String) = Retrofit.Builder().apply {
        baseUrl(baseURL)
        // Retrofit tries call adapter factories in the order added and uses the first that handles
        // a return type, so this one takes precedence over NetworkErrorCallAdapterFactory.
        this.addCallAdapterFactory(
            CallAdapterFactory(
                NetworkErrorMapper(
                    logUtils = LoggerProvider.getLogger(),
                    objectMapper = JsonUtils.getMapper(false)
                ),
                transformer = RxManagedTransformer(manager = sessionProvider)
            )
        )
        this.addCallAdapterFactory(
            NetworkErrorCallAdapterFactory(
                NetworkErrorMapper(
                    LoggerProvider.getLogger(),
                    JsonUtils.getMapper(false)
                )
            )
        )
        // Converters are also tried in order, so JacksonConverterFactory only handles types that
        // ResponseConverterFactory declines.
        this.addConverterFactory(
            ResponseConverterFactory(
                mapperWithUnwrapRootDisabled = JsonUtils.getMapper(false),
                mapperWithUnwrapRootEnabled = JsonUtils.getMapper(true),
                updateManager = sessionProvider
            )
        )
        this.addConverterFactory(JacksonConverterFactory.create())
        // The first createRetrofit call builds the client, and later calls reuse it.
        client(okHttpClient.value)
    }.build()

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still build only one
     * client.
     */
    val okHttpClient = lazy {
        // The device header interceptor is a network interceptor, so it runs after the application
        // interceptors added below, in their order, and is skipped for responses served from the
        // cache.
        OkHttpClient().newBuilder().authenticator(authenticator)
            .addNetworkInterceptor(
                DeviceHeaderInterceptor(
                    appConfig = headerConfig,
                    apiModule = this,
                    deviceInfo = brazeIdProvider
                )
            )
            .addInterceptor(interceptor)
            .addInterceptor(extraInterceptor)
            .addInterceptor(CountryHeaderInterceptor(countryProvider))
            .connectTimeout(ONE_HUNDRED, TimeUnit.SECONDS)
            .writeTimeout(ONE_HUNDRED, TimeUnit.SECONDS)
            .readTimeout(ONE_HUNDRED, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .cache(httpResponseCache)
            .apply {
                // Pins are added only when environment equals SSL_ENABLED. In every other
                // environment, connections are accepted without pinned keys.
                if (environment == SSL_ENABLED) {
                    val pinner = CertificatePinner.Builder().apply {
                        certificates.forEach {
                            // Each entry pins its domain to all of its keys, each prefixed with
                            // "sha256/". A connection to that domain passes if any pinned key
                            // matches.
                            add(
                                it.domain,
                                *it.keys.map { "sha256/$it" }.toTypedArray()
                            )
                        }
                    }.build()

                    certificatePinner(pinner)
                }
            }
            .build()
    }
}
