/*
 * Jackson-mapped flag for the search results screen, held as a non-null Boolean.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchResultsScreen(
    @JsonProperty("deposit")
    val deposit: Boolean
)
