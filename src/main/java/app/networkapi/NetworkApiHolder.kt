/*
 * Wraps one TuiNetworkApi instance so it can be passed around as a single dependency.
 */
package app.networkapi

import com.valraren.network.api.TuiNetworkApi

class NetworkApiHolder(
    val api: TuiNetworkApi
)
