/*
 * Flattens pickup groups into one list of view models for display. Grouped pickups get a header
 * before their points, while a single stored group yields only point rows.
 */
package app.excursion.pickup

import app.excursion.model.ExcursionPickup
import app.excursion.model.PickupItem
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.components.excursions.models.pickups.PickupHeaderUiModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity

object PickupViewModelMapperImpl : PickupViewModelMapper {

    override fun mapPickups(pickups: List<ExcursionPickup>): List<BaseViewModel> {

        val viewModels: MutableList<BaseViewModel> = mutableListOf()

        // Each group adds its header and then its points, even when it has no items; for example,
        // groups with two items and one item give header, detail, detail, header, detail.
        pickups.forEach { pickupGroup ->

            viewModels.addAll(
                listOf(PickupHeaderUiModel(pickupGroup.typeTitle)) +
                        mapPickupPoints(pickupGroup.items)
            )
        }

        return viewModels
    }

    override fun mapPickupsGroup(
        pickupsGroup: ExcursionPickupEntity
    ): List<BaseViewModel> {
        return mapPickupPoints(pickupsGroup.items)
    }

    private fun mapPickupPoints(pickupPoints: List<PickupItem>): List<PickupDetailUiModel> {
        return pickupPoints.map {
            PickupDetailUiModel(
                dataId = it.id,
                name = it.name,
            )
        }
    }
}
