package com.valraren.tda.components.checklist.service

import app.excursion.model.ExcursionPickup
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapMarkerModel
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapModel
import io.reactivex.functions.Function

/**
 * An Rx function holding one captured list; kind selects what it does with it.
 *
 * - 1: the captured list holds the pickup points left out for invalid coordinates; the markers it
 *   is given become the pickup map model, flagged when any point was left out.
 * - 2: the captured list holds the excursion's pickups; the excursion it is given is paired with
 *   them.
 */
class ChecklistServiceFunction(
    private val captured: List<*>,
    private val kind: Int
) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any = when (kind) {
        1 -> ExcursionPickupMapModel(
            markers = input as List<ExcursionPickupMapMarkerModel>,
            hasInvalidPickupPoints = captured.isNotEmpty()
        )
        2 -> Pair(input, captured as List<ExcursionPickup>)
        else -> throw IllegalArgumentException("Unknown ChecklistServiceFunction kind $kind")
    }
}
