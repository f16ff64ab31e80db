/*
 * Stamps every request with app, device, tracking and API-key headers, then proceeds and checks
 * the response. Header values come from HeaderConfig and BrazeIdentityProvider. A 408 response
 * makes the shared OkHttp client's dispatcher cancel its calls.
 */
package app.network.interceptors

import app.header.HeaderConfig
import braze.BrazeIdentityProvider
import com.valraren.network.api.module.ApiClientModule
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

public class DeviceHeaderInterceptor(
    @JvmField val appConfig: HeaderConfig,
    @JvmField val apiModule: ApiClientModule,
    @JvmField val deviceInfo: BrazeIdentityProvider,
) : Interceptor {

    companion object

    @JvmField
    val correlationId = UUID.randomUUID().toString()

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a header the request already has is sent with
        // both values.
        val headerBuilder = chain.request().newBuilder().apply {
            addHeader("app-name", appConfig.appName)
            addHeader("app-version", appConfig.appVersion)
            addHeader(
                "x-api-key",
                when {
                    chain.request().url.toUrl().toString()
                        .contains(appConfig.awsApiConfig.endPoint) -> appConfig.awsApiConfig.apiKey
                    else -> appConfig.apiConfig.apiKey
                }
            )
            addHeader("app-locale", appConfig.appLocale)
            addHeader("tui-app-img-bucket-size", appConfig.bucket)
            addHeader("x-access-token", appConfig.apiConfig.apiSecret)
            addHeader("device-os", appConfig.deviceOs)
            addHeader("device-id", appConfig.deviceId)
            addHeader("device-sdk", appConfig.deviceSdk)
            addHeader("device-model", appConfig.deviceModel)
            addHeader("device-category", appConfig.deviceCategory)
            addHeader("device-screen-height", appConfig.deviceScreenHeight)
            addHeader("device-screen-width", appConfig.deviceScreenWidth)
            addHeader("device-screen-density", appConfig.deviceScreenDensity)
            addHeader("correlation-id", correlationId)
            addHeader("at-mcvid", appConfig.appMcvid)
            addHeader("at-session-id", appConfig.atSessionId)
            // A null Braze device id or user id is sent as an empty header value, so the header is
            // always present.
            addHeader(
                "braze-device-id",
                deviceInfo.getDeviceId()?.let {
                    it
                } ?: ""
            )
            addHeader(
                "braze-external-id",
                deviceInfo.getUserId()?.let {
                    it
                } ?: ""
            )
        }
        val response = chain.proceed(headerBuilder.build())
        // A request timeout cancels every call still queued or running on the shared client
        if (response.code == 408) {
            (apiModule.okHttpClient.value).let { client ->
                client.dispatcher.cancelAll()
            }
        }
        return response
    }
}
