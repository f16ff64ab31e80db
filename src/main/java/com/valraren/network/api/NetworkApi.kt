package com.valraren.network.api

/**
 * The repositories that take a NetworkApi take the app's one gateway, TuiNetworkApi.
 */
typealias NetworkApi = TuiNetworkApi
