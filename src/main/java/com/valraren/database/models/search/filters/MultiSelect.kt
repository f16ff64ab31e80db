/*
 * Groups a list of ItemFilter options under an id and title, with a Template and an order number.
 */
package com.valraren.database.models.search.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so any JSON key may be absent.
 */
data class MultiSelect(
        @JsonProperty("id") var id: String? = null,
        @JsonProperty("title") var title: String? = null,
        @JsonProperty("items") var items: List<ItemFilter>? = null,
        @JsonProperty("template") var template: Template? = null,
        @JsonProperty("order") var order: Int? = null) {}
