/*
 * Describes one option of a single-select filter, with a default flag and a checked flag beside
 * its id and name.
 */
package com.valraren.database.models.search.filters

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * title maps to JSON key name and default to isDefault.
 */
data class SingleSelectItem(@JsonProperty("id") var id: String?,
                          @JsonProperty("name") var title: String?,
                          @JsonProperty("isDefault") var default: Boolean,
                          @JsonProperty("isChecked") @JsonIgnore var isChecked: Boolean) {}
