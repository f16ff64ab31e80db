/*
 * Holds the detail view of one ancillary, read from JSON by Jackson, nesting its state, call to
 * action, images, timing and info sections.
 */
package com.valraren.database.models.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.Image
import com.valraren.database.models.booking.ApplicableTime
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * The JSON key label binds to buttonLabel and state binds to ancillaryState; every field is
 * nullable.
 */
data class AncillaryDetails(
    @JsonProperty("title") val title: String?,
    @JsonProperty("subTitle") val subTitle: String?,
    @JsonProperty("label") val buttonLabel: String?,
    @JsonProperty("applicableTime") val applicableTime: ApplicableTime?,
    @JsonProperty("images") val images: List<Image>?,
    @JsonProperty("cta") val cta: RichCallToAction?,
    @JsonProperty("state") val ancillaryState: AncillaryState?,
    @JsonProperty("infoSections") val infoSections: List<AncillaryInfoSection>?,
)
