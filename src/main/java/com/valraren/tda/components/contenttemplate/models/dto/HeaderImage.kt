/*
 * Groups a list of image URLs with one BrandLogo for a header.
 */
package com.valraren.tda.components.contenttemplate.models.dto

import com.valraren.tda.components.contenttemplate.models.BrandLogo

data class HeaderImage(
    val imageUrls: List<String>,
    val brandLogo: BrandLogo
)
