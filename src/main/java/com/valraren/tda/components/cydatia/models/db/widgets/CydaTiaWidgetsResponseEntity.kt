package com.valraren.tda.components.cydatia.models.db.widgets

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The widgets response, stored whole as one JSON column of trip_dash_board_widgets.
 */
data class CydaTiaWidgetsResponseEntity(
    @JsonProperty("sections")
    val sections: List<Section> = emptyList()
)
