/*
 * Parcelable model holding a title, subtitle and call to action, with an optional image URL and
 * icon.
 */
package com.valraren.tda.landetec.ui.viewmodels

import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageTitleSubtitleUiModel(
    val title: String,
    val subtitle: String,
    val cta: CtaUiModel,
    val imageUrl: String? = null,
    val icon: Icon? = null
): BaseViewModel(10041)
