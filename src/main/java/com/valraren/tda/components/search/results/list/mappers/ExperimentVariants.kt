package com.valraren.tda.components.search.results.list.mappers

import app.remoteconfig2.FeatureSwitches

/**
 * Membership checks on these sets are exact string matches. "Control Group" is in every set except
 * the Five-Six and Four-Six sets.
 */
class ExperimentVariants(
    private val experimentConfig: FeatureSwitches,
) {
    val variantSetTwo = setOf("Control Group", "Variant 2", "Variant 4", "Variant 5", "Variant 6")
    val variantSetOne = setOf("Control Group", "Variant 1", "Variant 4", "Variant 5", "Variant 6")
    val variantSetFiveSix = setOf("Variant 5", "Variant 6")
    val variantSetOneAlt = setOf("Control Group", "Variant 1", "Variant 4", "Variant 5", "Variant 6")
    val variantSetFourSix = setOf("Variant 4", "Variant 6")
    val variantSetOneFourFiveSix = setOf("Control Group", "Variant 1", "Variant 4", "Variant 5", "Variant 6")

    /** The variants that show each optional field of a result card, in the card's field order. */
    val reviewVariants: Set<String> get() = variantSetTwo
    val departureAirportVariants: Set<String> get() = variantSetOne
    val airlineVariants: Set<String> get() = variantSetFiveSix
    val tilesInfoVariants: Set<String> get() = variantSetOneAlt
    val boardVariants: Set<String> get() = variantSetFourSix
    val roomTypesVariants: Set<String> get() = variantSetOneFourFiveSix

    /** The source of the current variant, under the name the result mapper reads it by. */
    val variantProvider: ExperimentVariants get() = this

    /**
     * The search result cards variant this user is in, from remote config.
     */
    fun currentVariant(): String = experimentConfig.searchResultCardsAbTest
}
