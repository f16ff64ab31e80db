/*
 * Jackson-bound feature entry that pairs a text label with an icon from a fixed set.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FeatureNetwork(
    @JsonProperty(value = "text", required = true) val text: String,
    @JsonProperty(value = "icon", required = true) val icon: FeatureIcon,
) {
    /**
     * By default, Jackson maps icon strings onto these constant names exactly.
     */
    enum class FeatureIcon {
        TICK,
        STOPWATCH,
        BADGE,
        EYE,
        MEAL,
        VOLUME,
        TICKET,
        BUS,
        PAW,
    }
}
