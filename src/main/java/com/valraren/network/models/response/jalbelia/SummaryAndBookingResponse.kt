package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.currency.Currency

/**
 * SummaryAndBooking response : Holiday configuration details
 */
data class SummaryAndBookingResponse(
    @JsonProperty(required = true, value = "packageInfo") val packageInfo: PackageInfo,
    @JsonProperty(required = true, value = "sections") val sections: List<Section>,
    @JsonProperty(required = true, value = "currency") val currency: Currency,
    @JsonProperty("cta") val cta: RichCallToAction? = null
)
