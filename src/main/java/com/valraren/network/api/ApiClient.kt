package com.valraren.network.api

/**
 * The client NetworkProvider builds for an environment's endpoints is the gateway itself.
 */
typealias ApiClient = TuiNetworkApi
