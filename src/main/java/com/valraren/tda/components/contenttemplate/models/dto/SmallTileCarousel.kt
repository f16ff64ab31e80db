/*
 * A titled carousel of Carousel entries; only the subtitle may be omitted.
 */
package com.valraren.tda.components.contenttemplate.models.dto

data class SmallTileCarousel(
    val title: String,
    val subTitle: String? = null,
    val carousel: List<Carousel>
)
