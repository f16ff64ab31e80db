/*
 * Groups a required list of LargeCarousel items with an optional title and defaulted color
 * strings.
 */
package com.valraren.tda.components.contenttemplate.models.dto

data class LargeCardCarousel(
    val title: String? = null,
    val backgroundColor: String = "",
    val textColor: String = "",
    val carousel: List<LargeCarousel>,
)
