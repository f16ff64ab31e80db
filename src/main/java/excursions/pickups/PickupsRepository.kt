/*
 * Declares pickup access as RxJava Singles: app-model pickups by a string id, and stored pickup
 * entities listed or fetched by an integer id.
 */
package excursions.pickups

import app.excursion.model.ExcursionPickup
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import io.reactivex.Single

interface PickupsRepository {
    fun getPickups(id: String): Single<List<ExcursionPickup>>
    fun getAllPickups(): Single<List<ExcursionPickupEntity>>
    fun getPickupById(id: Int): Single<ExcursionPickupEntity>
}
