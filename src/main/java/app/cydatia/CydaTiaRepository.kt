package app.cydatia

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.components.cydatia.mappers.TripTitleMapper
import com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaDao
import com.valraren.tda.components.cydatia.models.db.utils.CydaTiaDbMapper

/**
 * Holds the network API, DAO and both mappers as public properties and defines no behaviour
 * itself.
 */
class CydaTiaRepository(
    val networkApi: TuiNetworkApi,
    val cydaTiaDao: CydaTiaDao,
    val dbMapper: CydaTiaDbMapper,
    val mapper: TripTitleMapper,
)
