/*
 * Describes one search-and-book tab read from JSON: an optional action, priority, icon, title and
 * analytics event name.
 */
package com.valraren.network.models.response.highlights

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.Action

/**
 * This is a plain class, not a data class, so instances compare by identity; the JSON key
 * "analytics" fills analyticsEventName.
 */
class SearchAndBookTab(
    @JsonProperty("action")
    val action: Action?,
    @JsonProperty("priority")
    val priority: Int? = 0,
    @JsonProperty("icon")
    val icon: String?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("analytics")
    val analyticsEventName: String?
)
