/*
 * Pairs one marker model with a callback that takes it, so the pair can be passed wherever a
 * no-argument function is expected.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapMarkerModel

internal class MarkerModelCallbackAction(
    val callback: (ExcursionPickupMapMarkerModel) -> Unit,
    val model: ExcursionPickupMapMarkerModel
) : () -> Unit {
    override fun invoke() = callback(model)
}
