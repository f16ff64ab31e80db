/*
 * Parcelable carousel model that holds a list of feature items and passes 13 to the BaseViewModel
 * constructor.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeaturesCarouselUiModel(
    val items: List<FeatureItemUiModel>,
): BaseViewModel(
    13,
)
