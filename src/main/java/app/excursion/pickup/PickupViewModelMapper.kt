/*
 * Contract for turning excursion pickups into list view models, either as several titled groups or
 * as one stored group's points alone.
 */
package app.excursion.pickup

import app.excursion.model.ExcursionPickup
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity

interface PickupViewModelMapper {

    fun mapPickups(pickups: List<ExcursionPickup>): List<BaseViewModel>

    fun mapPickupsGroup(
        pickupsGroup: ExcursionPickupEntity
    ): List<BaseViewModel>
}
