/*
 * Stored dashboard payload: a header, ordered sections and a footer, each bound to the JSON key of
 * the same name.
 */
package com.valraren.tda.components.cydatia.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class CydaTiaResponseEntity(

    @JsonProperty("header")
    val header: Header,

    @JsonProperty("sections")
    val sections: List<Section>,

    @JsonProperty("footer")
    val footer: Footer
)
