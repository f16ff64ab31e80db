package cysatro

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao
import localization2.StringLoader

/**
 * Declares only constructor dependencies; the class has no body or members.
 */
class InterimRepository(
    internal val apiClient: TuiNetworkApi,
    private val interimDao: InterimDao,
    internal val cacheStore: StringLoader
)
