/*
 * Fetches the accommodation configuration from the interactor's API service and turns it into the
 * form's configuration: the default adult and non-adult counts, plus the set of required form
 * fields.
 */
package com.valraren.tda.components.accommodation.form.interactor

import com.valraren.network.models.response.accommodation.configuration.AccommodationConfigurationResponse
import com.valraren.tda.components.accommodation.form.models.AccommodationFormConfiguration
import com.valraren.tda.components.accommodation.form.models.AccommodationFormRequiredFields

public class AccommodationSearchFormConfigurationContinuation(
    private val interactor: AccommodationFormInteractorImpl,
) {
    @Suppress("NestedBlockDepth")
    public suspend fun invoke(): AccommodationFormConfiguration {
        val result: AccommodationConfigurationResponse = interactor.apiService.getAccommodationConfiguration()
        val uiStateMapper = interactor.uiStateMapper
        // Throws IllegalArgumentException when the interactor has no mapper, and this check runs
        // only after the API call has completed.
        requireNotNull(uiStateMapper)

        return AccommodationFormConfiguration(
            defaultAdults = result.paxConfig.defaults.adults,
            defaultNonAdults = result.paxConfig.defaults.nonAdults,
            // Each required search field of the API maps to the form field it belongs to
            requiredFields = result.paxConfig.party.requiredFieldsForSearch.map {
                // Two API names can map to one form field, and toSet drops the repeats, so
                // destinationId, fromDate, numberOfAdults and numberOfChildren give DESTINATION,
                // FROM_DATE and PAX. Any other name throws IllegalStateException and fails the
                // whole call.
                when (it) {
                    "destinationType" -> AccommodationFormRequiredFields.DESTINATION
                    "fromDate" -> AccommodationFormRequiredFields.FROM_DATE
                    "toDate" -> AccommodationFormRequiredFields.TO_DATE
                    "destinationId" -> AccommodationFormRequiredFields.DESTINATION
                    "numberOfAdults" -> AccommodationFormRequiredFields.PAX
                    "numberOfChildren" -> AccommodationFormRequiredFields.PAX
                    else -> error("Field unknown")
                }
            }.toSet()
        )
    }
}
