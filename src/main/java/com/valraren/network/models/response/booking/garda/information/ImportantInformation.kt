/*
 * Groups important-information entries with a list of images. The JSON key informationList fills
 * importantInformationItems.
 */
package com.valraren.network.models.response.booking.garda.information

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * The entry list is nullable, while images is declared non-null.
 */
data class ImportantInformation(
    @JsonProperty("informationList") val importantInformationItems: List<ImportantInformationItem>?,
    @JsonProperty("images") val images: List<ImageResponse>,
)
