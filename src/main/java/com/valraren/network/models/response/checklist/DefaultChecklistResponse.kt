/*
 * Wraps a titled group of checklists read from JSON; both the title and the checklist list are
 * required.
 */
package com.valraren.network.models.response.checklist

import com.fasterxml.jackson.annotation.JsonProperty

class DefaultChecklistResponse(
    @param:JsonProperty(value = "title", required = true) var title: String,
    @param:JsonProperty(value = "checklist", required = true) var checklist: List<ChecklistResponse>
)
