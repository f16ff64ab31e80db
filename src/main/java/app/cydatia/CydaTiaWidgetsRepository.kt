package app.cydatia

import app.session2.SessionStorage
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.components.cydatia.models.db.utils.CydaTiaWidgetsDbMapper
import com.valraren.tda.components.cydatia.models.db.utils.CydaTiaWidgetsNetworkMapper
import com.valraren.tda.components.cydatia.models.db.widgets.CydaTiaWidgetsDao

/**
 * Holds the network API, DAO and separate mappers for network and database models, with session
 * storage exposed under the name countryProvider.
 */
class CydaTiaWidgetsRepository(
    val networkApi: TuiNetworkApi,
    val cydaTiaWidgetsDao: CydaTiaWidgetsDao,
    val countryProvider: SessionStorage,
    val networkMapper: CydaTiaWidgetsNetworkMapper,
    val dbMapper: CydaTiaWidgetsDbMapper,
)
