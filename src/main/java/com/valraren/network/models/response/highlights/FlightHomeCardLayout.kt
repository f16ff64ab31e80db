package com.valraren.network.models.response.highlights

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.Layout

/**
 * Model class for the layout item of the home card.
 *
 * @property params the params of the flight layout.
 */
class FlightHomeCardLayout(
    @JsonProperty("params") override var params: FlightHomeCardParams
) : Layout() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match keeps equality symmetric with Layout and its other subclasses.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FlightHomeCardLayout
        if (params != other.params) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the parent hash so equal layouts, which also pass super.equals, hash alike.
        var result = super.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }
}
