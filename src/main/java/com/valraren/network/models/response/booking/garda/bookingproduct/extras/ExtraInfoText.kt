/*
 * Innermost extras level: the JSON "list" key becomes infoList, plain strings, possibly null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.extras

import com.fasterxml.jackson.annotation.JsonProperty

data class ExtraInfoText(
    @param:JsonProperty("list") val infoList: List<String>?
)
