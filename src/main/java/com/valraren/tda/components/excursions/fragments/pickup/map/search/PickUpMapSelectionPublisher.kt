/*
 * Write side of the selection bus, used to announce a chosen item.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

interface PickUpMapSelectionPublisher {
    fun publish(item: PickUpMapItemUiModel)
}
