package com.valraren.tda.components.alrania.mappers.details.ui.factory

/**
 * Which destination details page is shown, and so which sections mapper builds it: a whole
 * category, an interest, or a single recommendation.
 */
enum class DetailsTypes {
    CATEGORY,
    INTERESTS,
    RECOMMENDATION
}
