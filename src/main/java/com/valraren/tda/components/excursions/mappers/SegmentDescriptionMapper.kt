/*
 * Function object that turns a segment into its description, or into an empty string when there is
 * none.
 */
package com.valraren.tda.components.excursions.mappers

import com.valraren.network.models.response.excursions.details.SegmentNetwork

// description of segment
internal object SegmentDescriptionMapper : (SegmentNetwork) -> String {

    override fun invoke(network: SegmentNetwork): String {
        return network.description ?: ""
    }
}
