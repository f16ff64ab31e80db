/*
 * Holds one large carousel entry; only brandLogo has no default, so callers must supply it.
 */
package com.valraren.tda.components.contenttemplate.models.dto

import com.valraren.tda.components.contenttemplate.models.BrandLogo

data class LargeCarousel(
    val image: String = "",
    val textTitle: String? = null,
    val bodyText: String = "",
    val link: String? = null,
    val brandLogo: BrandLogo
)
