/*
 * Carries a configuration package response with a request type; SubsectionComparator.isApplicable
 * skips that request type when comparing packages.
 */
package app.holidays.config

import com.valraren.tda.components.jalbelia.helpers.BraneRixSubsectionComparator
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage

data class PostRequestTypeWrapper(
    val response: ConfigurationPackage,
    val requestType: BraneRixSubsectionComparator.RequestType
)
