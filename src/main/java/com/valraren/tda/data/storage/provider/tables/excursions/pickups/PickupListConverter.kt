/*
 * Gives ListConverter the full List<PickupItem> type through a Jackson TypeReference.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.pickups

import com.fasterxml.jackson.core.type.TypeReference
import app.excursion.model.PickupItem
import app.typeconverters.ListConverter

class PickupListConverter : ListConverter<PickupItem>() {
    override fun typeReference(): TypeReference<List<PickupItem>> = PickupListTypeToken()

    /**
     * Subclassing keeps the generic argument readable at runtime despite erasure.
     */
    class PickupListTypeToken : TypeReference<List<PickupItem>>()
}
