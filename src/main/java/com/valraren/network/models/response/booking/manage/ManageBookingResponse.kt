/*
 * Top-level Jackson model for a manage-booking reply with one header and a list of sections, both
 * mutable and null by default.
 */
package com.valraren.network.models.response.booking.manage

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.manage.common.ManageHeader
import com.valraren.network.models.response.booking.manage.common.ManageSections

data class ManageBookingResponse(
    @JsonProperty("header")
    var header: ManageHeader? = null,
    @JsonProperty("sections")
    var sections: List<ManageSections>? = null,
)
