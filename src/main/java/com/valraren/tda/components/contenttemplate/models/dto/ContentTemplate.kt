/*
 * Ties an id and header image to an ordered list of Templates.
 */
package com.valraren.tda.components.contenttemplate.models.dto

data class ContentTemplate(
    val id: String,
    val headerImage: HeaderImage,
    val templates: List<Templates>
)
