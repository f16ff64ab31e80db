/*
 * Holds one checklist entry that Jackson reads from JSON through its constructor. Id and title are
 * marked required, so a payload missing either fails to bind. Description, cta and dueDate fall
 * back to null when absent.
 */
package com.valraren.network.models.response.checklist

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import java.util.Date

class ChecklistItemResponse(
    @param:JsonProperty(value = "id", required = true) var id: String,
    @param:JsonProperty(value = "title", required = true) var title: String,
    @param:JsonProperty(value = "description") var description: String? = null,
    @param:JsonProperty(value = "isDefault") var isDefault: Boolean,
    @param:JsonProperty(value = "cta") var cta: RichCallToAction? = null,
    @param:JsonProperty(value = "dueDate") var dueDate: Date? = null
)
