/*
 * Function object that returns a tour guide language's name unchanged and passes a missing name
 * through as null.
 */
package com.valraren.tda.components.excursions.mappers

import com.valraren.network.models.response.excursions.details.TourGuideLanguageNetwork

// Name of a tour guide language
internal object TourGuideNameMapper : (TourGuideLanguageNetwork) -> String? {

    override fun invoke(network: TourGuideLanguageNetwork): String? {
        return network.name
    }
}
