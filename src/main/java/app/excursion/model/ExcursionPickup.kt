/*
 * Groups pickup items under one Type and title, defaulting to Type.UNKNOWN with no items.
 */
package app.excursion.model

import com.valraren.tda.components.excursions.repository.data.Type

data class ExcursionPickup(
    val type: Type = Type.UNKNOWN,
    val typeTitle: String = "",
    val items: List<PickupItem> = emptyList()
)
