/*
 * A titled section that holds its items; neither field has a default.
 */
package com.valraren.tda.components.contenttemplate.models.dto

data class SectionBlock(
    val title: String,
    val items: List<SectionBlockItem>
)
