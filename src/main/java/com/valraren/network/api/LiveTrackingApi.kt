package com.valraren.network.api

import app.api.ApiModule
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.R
import com.valraren.utils.serialization.JsonUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The HTTP side of live tracking, beside its WebSocket: asks the server to play a route's
 * positions again to the subscribed sockets.
 */
interface LiveTrackingApi {

    @POST("replay")
    suspend fun replay(@Body request: Request): ResponseBody

    /**
     * Serializes as {"route_id": ...}, like the socket's subscribe command.
     */
    data class Request(@get:JsonProperty("route_id") val routeId: String)

    companion object {

        /**
         * A service on the live-tracking endpoint of the selected environment, its ws/wss scheme
         * read as http/https, sending that environment's api_key as the socket does.
         */
        fun create(): LiveTrackingApi {
            val settings = ApiModule.provideApiSettings()
            val index = settings.environmentProvider.getSelectedIndex()
            val endpoint = settings.resources.getStringArray(R.array.live_tracking_endpoints)[index]
            val apiKey = settings.resources.getStringArray(R.array.live_tracking_api_key)[index]
            val baseUrl = endpoint
                .replaceFirst(Regex("^ws(s?)://", RegexOption.IGNORE_CASE), "http$1://")
                .let { if (it.endsWith("/")) it else "$it/" }
            val client = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val request = chain.request()
                    chain.proceed(
                        request.newBuilder()
                            .url(request.url.newBuilder().addQueryParameter("api_key", apiKey).build())
                            .build()
                    )
                }
                .build()
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapper(false)))
                .build()
                .create(LiveTrackingApi::class.java)
        }

        private const val TIMEOUT_SECONDS = 100L
    }
}
