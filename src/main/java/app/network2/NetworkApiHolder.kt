/*
 * Holds one NetworkApi in a read-only property and adds no behaviour.
 */
package app.network2

import com.valraren.network.api.NetworkApi

class NetworkApiHolder(val networkApi: NetworkApi)
