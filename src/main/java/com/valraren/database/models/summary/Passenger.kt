/*
 * Describes one passenger on a booking, with properties mapped by Jackson.
 */
package com.valraren.database.models.summary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only title has a default, so the other four values must be given, although the three name fields
 * may be null.
 */
data class Passenger (@JsonProperty("fullName") val fullName : String?,
                      @JsonProperty("title") val title: String? = null,
                      @JsonProperty("firstName")val firstName: String?,
                      @JsonProperty("surname")val surname: String?,
                      @JsonProperty("leadBookerIndicator")val leadBookerIndicator: Boolean)
