/*
 * Jackson-named holder for before_days_get, before_days_post and based_on; counts default 0, basis
 * null.
 */
package com.valraren.tda.data.models.api.app

import com.fasterxml.jackson.annotation.JsonProperty

data class AvailabilityStart(
    @get:JsonProperty("before_days_get")
    var beforeDaysGet: Int = 0,

    @get:JsonProperty("before_days_post")
    var beforeDaysPost: Int = 0,

    @get:JsonProperty("based_on")
    var basedOn: String? = null,

    )
