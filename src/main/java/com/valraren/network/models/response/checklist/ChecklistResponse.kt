/*
 * Describes one checklist as Jackson reads it from JSON: its entries, plus flags for whether it is
 * the default and whether it may be deleted or edited.
 */
package com.valraren.network.models.response.checklist

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is marked required and has no default value.
 */
class ChecklistResponse(
    @param:JsonProperty(value = "id", required = true) var id: String,
    @param:JsonProperty(value = "title", required = true) var title: String,
    @param:JsonProperty(value = "isDefault", required = true) var isDefault: Boolean,
    @param:JsonProperty(value = "isDeletable", required = true) var isDeletable: Boolean,
    @param:JsonProperty(value = "isEditable", required = true) var isEditable: Boolean,
    @param:JsonProperty(value = "items", required = true) var items: List<ChecklistItemResponse>
)
