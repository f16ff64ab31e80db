package app.network.client2

import com.valraren.network.api.TuiNetworkApi

object ApiProvider {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: ApiProvider
        get() = this

    /**
     * It must be assigned before the first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api: TuiNetworkApi

    /**
     * The assigned api, for callers that ask for it by function. Renamed on the JVM so it does not
     * clash with the property getter, which Java callers already see as getApi().
     */
    @JvmName("provideApi")
    fun getApi(): TuiNetworkApi = api
}
