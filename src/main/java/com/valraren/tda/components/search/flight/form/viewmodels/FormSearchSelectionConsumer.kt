/*
 * Opens a chosen search in the in-app browser and then records its id. With caseIndex 0 the value
 * is already a URL string; with any other index it is a FlightSearchLatestFormEntity that the view
 * model's URL builder turns into a deep link. In both cases searchId is set afterwards, unless
 * flowType is 2.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import functions.ActionConsumer

class FormSearchSelectionConsumer(
    private val viewModel: FlightSearchViewModel,
    private val flowType: Int,
    private val selectedSearchId: String,
    private val caseIndex: Int,
) : ActionConsumer<Any> {
    override fun accept(value: Any?) {
        if (caseIndex == 0) {
            value as String
            viewModel.openIabUrl(value)
            if (flowType != 2) {
                viewModel.searchId.value = selectedSearchId
            }
        } else {
            value as FlightSearchLatestFormEntity
            viewModel.openIabUrl(
                viewModel.flightSearchResultUrlBuilder.toDeepLink(
                    value,
                    value.defaultConfigurations
                )
            )
            if (flowType != 2) {
                viewModel.searchId.value = selectedSearchId
            }
        }
    }
}
