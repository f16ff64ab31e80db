package com.valraren.tda.data.network

import app.network.client2.ApiProvider
import com.valraren.network.api.TuiNetworkApi

/**
 * Hands out the app-wide network API that TdaInitCallable stores in ApiProvider; reading it before
 * that assignment throws UninitializedPropertyAccessException.
 */
class NetworkModule {

    companion object {
        fun provideApi(): TuiNetworkApi = ApiProvider.api

        fun getNetworkApi(): TuiNetworkApi = ApiProvider.api
    }
}
