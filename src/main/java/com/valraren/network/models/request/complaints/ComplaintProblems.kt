package com.valraren.network.models.request.complaints

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * One reported problem. Only reason is omitted from JSON when null or empty; other fields use the
 * mapper's default inclusion.
 */
data class ComplaintProblems(
    /**
     * The area that issue belongs to.
     */
    val area: String,
    /**
     * The selected category.
     */
    val category: String,
    /**
     * The selected subcategory.
     */
    val subcategory: String,
    /**
     * The selected reason, left out of the JSON when empty.
     */
    @field:JsonInclude(JsonInclude.Include.NON_EMPTY)
    val reason: String? = null,
    /**
     * A map of {questionKey:answer} for additional fields
     */
    val additionalFields: Map<String, Any>
)
