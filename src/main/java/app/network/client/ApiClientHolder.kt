package app.network.client

import com.valraren.network.api.NetworkApi

/**
 * Class that holds the network Api.
 * @param apiClient type [NetworkApi] the network API.
 */
class ApiClientHolder(val apiClient: NetworkApi)
