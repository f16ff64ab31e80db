/*
 * Groups product detail data: header and description default to empty sections, while images and
 * allergens default to null.
 */
package com.valraren.tda.components.flight.menu.models

import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel

data class ProductDetailsUiModel(
    val images: List<CarouselImageViewModel>? = null,
    val headerSection: HeaderSection = HeaderSection(),
    val descriptionSection: DescriptionSection = DescriptionSection(),
    val priceValidAsOf: String = "",
    val allergensSection: AllergensSection? = null,
)
