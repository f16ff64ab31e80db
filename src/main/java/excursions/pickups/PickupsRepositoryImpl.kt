/*
 * Implements PickupsRepository with a network API and a DAO. getPickups reads from the API, then
 * runs a conversion function and a success callback. Each of those is built from this repository
 * plus a numeric selector. The other two methods return the DAO's Singles directly.
 */
package excursions.pickups

import app.excursion.model.ExcursionPickup
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupDao
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import io.reactivex.Single
import io.reactivex.functions.Function
import com.valraren.network.models.response.common.pickup.Pickup
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher

class PickupsRepositoryImpl(
    val api: TuiNetworkApi,
    val dao: ExcursionPickupDao
) : PickupsRepository {

    val defaults = PickupsDefaults

    /**
     * Nothing runs until the returned Single is subscribed. If the fetch or the mapping fails, the
     * doOnSuccess callback is skipped and the error is emitted.
     */
    override fun getPickups(id: String): Single<List<ExcursionPickup>> {
        // The fetched pickups are mapped to the app model and stored before they are emitted.
        @Suppress("UNCHECKED_CAST")
        return api.getPickups(id)
            .map(ActionHandler(this, 1) as Function<List<Pickup>, List<ExcursionPickup>>)
            .doOnSuccess(CallbackDispatcher(this, 26))
    }

    override fun getAllPickups(): Single<List<ExcursionPickupEntity>> {
        return dao.getAll()
    }

    override fun getPickupById(id: Int): Single<ExcursionPickupEntity> {
        return dao.findByType(id)
    }
}
