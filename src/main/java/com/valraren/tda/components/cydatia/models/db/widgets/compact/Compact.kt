/*
 * Holds a compact widget bound from JSON; id and title are non-null strings.
 */
package com.valraren.tda.components.cydatia.models.db.widgets.compact

import com.fasterxml.jackson.annotation.JsonProperty

data class Compact(

    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subTitle")
    val subTitle: String?,
    @JsonProperty("icon")
    val icon: String?,
    @JsonProperty("iconURL")
    val iconURL: String?

)
