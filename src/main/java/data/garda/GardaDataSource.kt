package data.garda

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.components.contacts.mapper.ContactUsMapper
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao

/**
 * Holds the API, mapper and DAO only; it declares no members.
 */
class GardaDataSource(
    private val api: TuiNetworkApi,
    private val contactMapper: ContactUsMapper,
    private val gardaDao: GardaDao,
)
