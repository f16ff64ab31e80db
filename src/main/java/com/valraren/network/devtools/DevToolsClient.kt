/*
 * Provides one lazily created Retrofit client for the Google Sheets API. Its OkHttp client runs
 * ApiKeyInterceptor on every request, and its calls return RxJava 2 types parsed by Jackson.
 */
package com.valraren.network.devtools

import app.interceptor.ApiKeyInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

object DevToolsClient {

    /**
     * Built on the first read of value and reused afterwards.
     */
    val sheetsService = lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(ApiKeyInterceptor())
            .build()
        Retrofit
            .Builder()
            .baseUrl("https://sheets.googleapis.com")
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(GoogleSheetsService::class.java)
    }
}
