/*
 * Jackson-mapped titled group of GuestField entries, held in Guest.sections.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both properties are non-null and have no defaults.
 */
data class GuestSection(
    @JsonProperty("title") val title: String,
    @JsonProperty("fields") val fields: List<GuestField>
)
