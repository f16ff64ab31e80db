package data.garda

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.components.contacts.mapper.ContactUsMapper
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao

/**
 * Holds the API, mapper and DAO only; it declares no members. The contact Rx steps read the DAO
 * and the mapper from it.
 */
class GardaDataSource(
    private val api: TuiNetworkApi,
    val contactMapper: ContactUsMapper,
    val gardaDao: GardaDao,
)
