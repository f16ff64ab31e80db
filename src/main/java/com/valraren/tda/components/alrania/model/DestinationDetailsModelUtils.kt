/*
 * Picks a DetailsTypes value from a category name and an optional details name.
 */
package com.valraren.tda.components.alrania.model

import com.valraren.tda.components.alrania.mappers.DestinationCategoryTypes
import com.valraren.tda.components.alrania.mappers.details.ui.factory.DetailsTypes

class DestinationDetailsModelUtils {
    fun resolveDetailsType(categoryName: String, detailsName: String?): DetailsTypes {
        // A null details name always gives CATEGORY, whatever the category name is.
        return if (detailsName == null) {
            DetailsTypes.CATEGORY
        } else {
            // With a details name present, only the INTERESTS category name gives INTERESTS, and
            // any other name gives RECOMMENDATION.
            if (categoryName == DestinationCategoryTypes.INTERESTS.categoryName) {
                DetailsTypes.INTERESTS
            } else {
                DetailsTypes.RECOMMENDATION
            }
        }
    }
}
