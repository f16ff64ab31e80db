/*
 * Describes one selectable option of a multi-select filter, read and written as JSON through
 * Jackson.
 */
package com.valraren.database.models.search.filters

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The Kotlin property title is carried under the JSON key name.
 */
data class ItemFilter(@JsonProperty("id") var id: String?,
                      @JsonProperty("name") var title: String?,
                      @JsonProperty("checked") @JsonIgnore var checked: Boolean )
