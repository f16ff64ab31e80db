/*
 * Immutable content-card data with an image given as a drawable resource ID or a URL, texts, and
 * an optional menu drawable; fields default to null or empty strings.
 */
package com.valraren.tda.ui.models

import androidx.annotation.DrawableRes

data class ContentCardModel(
    @DrawableRes
    val imageDrawable: Int? = null,
    val imageUrl: String? = null,
    val title: String = "",
    val description: String = "",
    val actionText: String = "",
    @DrawableRes
    val menuDrawable: Int? = null
)
