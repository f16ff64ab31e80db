package com.valraren.network.api

import app.network.api.AnalyticsApi
import com.valraren.utils.serialization.JsonUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Holds the analytics service for one base URL, on its own client: the app's auth and device
 * headers are not sent there.
 */
class RetrofitServiceHolder(baseUrl: String) {

    val service: AnalyticsApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
        )
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapper(false)))
        .build()
        .create(AnalyticsApi::class.java)

    private companion object {
        const val TIMEOUT_SECONDS = 100L
    }
}
