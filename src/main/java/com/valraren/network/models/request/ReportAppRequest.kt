/*
 * Every field has a default, so a report can be built empty; email and metadata default to null.
 */
package com.valraren.network.models.request

data class ReportAppRequest(
    val name: String = "",
    val email: String? = null,
    val description: String = "",
    val metadata: Map<String, String>? = null
)
