/*
 * Jackson-named holder for after_days_get, after_days_post and based_on; counts default 0, basis
 * null.
 */
package com.valraren.tda.data.models.api.app

import com.fasterxml.jackson.annotation.JsonProperty

data class AvailabilityEnd(
    @get:JsonProperty("after_days_get")
    var afterDaysGet: Int = 0,

    @get:JsonProperty("after_days_post")
    var afterDaysPost: Int = 0,

    @get:JsonProperty("based_on")
    var basedOn: String? = null
)
