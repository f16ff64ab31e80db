/*
 * The header becomes a title, and a non-empty intro and body each become a paragraph.
 */
package com.valraren.tda.components.cyrovia.model

data class AncillaryInfoSection(
    val header: String?,
    val intro: String?,
    val body: String?,
)
