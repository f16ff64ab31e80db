/*
 * Holds the text for one screen, read from JSON by Jackson with each field bound to the key of the
 * same name.
 */
package com.valraren.network.models.response.excursions.meltemex

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection

/**
 * Only key and title are declared non-null; description, buttonText and sections may be null.
 */
data class MeltemexScreenUiElements(
    @JsonProperty("key") val key: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String?,
    @JsonProperty("buttonText") val buttonText: String?,
    @JsonProperty("sections") val sections: List<MeltemexScreenSection>?,
)
