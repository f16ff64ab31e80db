/*
 * Holds collapse settings read from JSON: a type that defaults to "COLLAPSED" and two optional
 * integer limits.
 */
package com.valraren.database.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Nothing here checks that truncateTo relates to truncateWhen, and each stays null when absent.
 */
data class Collapsible(
    @JsonProperty("type")
    val type: String = "COLLAPSED",

    @JsonProperty("truncateWhen")
    val truncateWhen: Int? = null,

    @JsonProperty("truncateTo")
    val truncateTo: Int? = null,
)
