/*
 * Describes one room option read from JSON, sharing BoardOption's packageId, code, title, price,
 * flags and paxAssignment, and adding roomIndex, summary lines, features and an image.
 */
package com.valraren.network.models.response.jalbelia.roomboard

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.PriceValue

/**
 * All parameters have defaults, giving a no-argument constructor; maxLines starts at Int.MAX_VALUE
 * and moreInfo at false, summary defaults to an empty list, while sellingCode, features and
 * paxAssignment default to null.
 */
data class RoomOption(

    @JsonProperty("packageId")val packageId: String = "",
    @JsonProperty("code")val code: String = "",
    @JsonProperty("roomIndex")val roomIndex: String = "",
    @JsonProperty("description")val description: String = "",
    @JsonProperty("summary")val summary: List<String> = emptyList(),
    @JsonProperty("sellingCode")val sellingCode: String? = null,
    @JsonProperty("features")val features: List<String>? = null,
    @JsonProperty("title")val title: String = "",
    @JsonProperty("image")val image: String = "",
    @JsonProperty(value = "selected", required = true)val selected: Boolean = false,
    @JsonProperty("price")val price: PriceValue = PriceValue(),
    @JsonProperty(value = "included", required = true)val included: Boolean = false,
    @JsonProperty("maxLines")val maxLines: Int? = Int.MAX_VALUE,
    @JsonProperty("moreInfo")val moreInfo: Boolean? = false,
    @JsonProperty("paxAssignment")val paxAssignment: List<String>? = null,
)
