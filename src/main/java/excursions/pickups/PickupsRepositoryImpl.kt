package excursions.pickups

import app.excursion.model.ExcursionPickup
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupDao
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import io.reactivex.Single

class PickupsRepositoryImpl(
    val api: TuiNetworkApi,
    val dao: ExcursionPickupDao
) : PickupsRepository {

    val defaults = PickupsDefaults

    override fun getPickups(id: String): Single<List<ExcursionPickup>> {
        return api.getPickups(id)
            .map(PickupsAdapter::adaptList)
            .doOnSuccess { pickups -> dao.clearAndInsertAll(pickups) }
    }

    override fun getAllPickups(): Single<List<ExcursionPickupEntity>> {
        return dao.getAll()
    }

    override fun getPickupById(id: Int): Single<ExcursionPickupEntity> {
        return dao.findByType(id)
    }
}
