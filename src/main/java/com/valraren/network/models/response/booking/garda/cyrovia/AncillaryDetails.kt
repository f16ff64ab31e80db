/*
 * Carries the detail view of an ancillary read by Jackson: titles, a button label, timing, images,
 * a rich call to action, a state and info sections, each nullable.
 */
package com.valraren.network.models.response.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.ApplicableTime
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.image.ImageResponse

data class AncillaryDetails(
    @JsonProperty("title") val title: String?,
    @JsonProperty("subTitle") val subTitle: String?,
    @JsonProperty("label") val buttonLabel: String?,
    @JsonProperty("applicableTime") val applicableTime: ApplicableTime?,
    @JsonProperty("images") val images: List<ImageResponse>?,
    @JsonProperty("cta") val cta: RichCallToAction?,
    @JsonProperty("state") val ancillaryState: AncillaryState?,
    @JsonProperty("infoSections") val infoSections: List<AncillaryInfoSection>?,
)
