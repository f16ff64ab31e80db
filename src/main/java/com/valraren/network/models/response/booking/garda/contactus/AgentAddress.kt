/*
 * Holds an agent's contact details parsed from JSON by Jackson, with each key bound to a nullable,
 * mutable property.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * Keys addressLine1 and addressLine2 fill address and addressLineTwo, and ctas is the only
 * property that defaults to null when left out of the constructor.
 */
data class AgentAddress(
    @JsonProperty("addressLine1")
    var address: String?,
    @JsonProperty("addressLine2")
    var addressLineTwo: String?,
    @JsonProperty("town")
    var town: String?,
    @JsonProperty("zipcode")
    var zipcode: String?,
    @JsonProperty("phone")
    var phone: String?,
    @JsonProperty("email")
    var email: String?,
    @JsonProperty("location")
    var location: Coordinate?,
    @JsonProperty("ctas")
    var ctas: List<RichCallToAction>? = null
)
