/*
 * One titled text entry in a section; only the icon may be omitted.
 */
package com.valraren.tda.components.contenttemplate.models.dto

data class SectionBlockItem(
    val title: String,
    val icon: String? = null,
    val text: String
)
