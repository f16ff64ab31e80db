package app.network.client2

import com.valraren.network.api.TuiNetworkApi

object ApiProvider {
    /**
     * It must be assigned before the first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api: TuiNetworkApi
}
