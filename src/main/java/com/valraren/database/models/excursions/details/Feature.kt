/*
 * Pairs feature text with an icon from FeatureIcon; by default Jackson fails on icon names outside
 * these nine constants.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Feature(
    @JsonProperty("text") val text: String,
    @JsonProperty("icon") val icon: FeatureIcon
) {
    enum class FeatureIcon {
        TICK,
        STOPWATCH,
        BADGE,
        EYE,
        MEAL,
        VOLUME,
        TICKET,
        BUS,
        PAW
    }
}
