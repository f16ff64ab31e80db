package com.valraren.tda.data.models.api.app.meltemex

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexProductForSlot
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexSlotTime

/**
 * A time slot of a group and the products bookable in it. Stored as JSON in the slots column of
 * meltemex_configuration_group.
 */
data class MeltemexGroupSlot(
    @JsonProperty("time")
    val time: MeltemexSlotTime,
    @JsonProperty("products")
    val products: List<MeltemexProductForSlot> = emptyList()
)
