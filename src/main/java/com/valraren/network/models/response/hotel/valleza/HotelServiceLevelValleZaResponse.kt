/*
 * Jackson binds a hotel service-level response from JSON: rep is non-null, while content,
 * visitingTimes and tuiWelcome are nullable, so callers must null-check them.
 */
package com.valraren.network.models.response.hotel.valleza

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentWithTextArray
import com.valraren.network.models.response.tuiwelcome.TuiWelcomeResponse

data class HotelServiceLevelValleZaResponse(
    @JsonProperty("rep")
    val rep: Rep,
    @JsonProperty("content")
    val content: GenericContentWithTextArray?,
    @JsonProperty("visitingTimes")
    val visitingTimes: VisitingTimes?,
    @JsonProperty("tuiWelcome")
    val tuiWelcome: TuiWelcomeResponse?
)
