/*
 * Describes one carousel image by URL, with optional deeplink and title.
 */
package com.valraren.tda.components.contenttemplate.models.dto

data class Carousel(
    val imageUrl: String,
    val deeplink: String? = null,
    val imageTitle: String? = null
)
