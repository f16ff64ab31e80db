/*
 * Carries only an error model, which is null by default and can be reassigned because it is
 * declared var.
 */
package com.valraren.network.models.response.checkin.submit

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.error.NetworkErrorModel

data class HotelCheckInSubmitResponse(
    @JsonProperty("error")
    var error: NetworkErrorModel? = null
)
