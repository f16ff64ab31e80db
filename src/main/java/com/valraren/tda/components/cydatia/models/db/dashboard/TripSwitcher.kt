/*
 * Trip switcher held in the stored dashboard header, with title, subtitle and target read from
 * same-named JSON keys.
 */
package com.valraren.tda.components.cydatia.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TripSwitcher(
    @JsonProperty("title")
   val title: String,

    @JsonProperty("subtitle")
    val subtitle: String,

    @JsonProperty("target")
    val target: String
)
