/*
 * Loads sorting options through the network API and converts each one into an
 * ExcursionSortingOption.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.network.api.TuiNetworkApi
import app.excursion.model.ExcursionSortingOption

class ExcursionSortingOptionsRepositoryImpl(
    private val api: TuiNetworkApi
) : ExcursionSortingOptionsRepository {

    @Suppress("UNUSED_PRIVATE_PROPERTY")
    private val mapper = DefaultMapperHolder

    override suspend fun fetchSortingOptions(redirectUrl: String?): List<ExcursionSortingOption> {
        // A null result from the API gives an empty list instead of an error.
        val apiSortOptions = api.getSortOptions(redirectUrl) ?: return emptyList()

        // The output keeps the order of the API options, and an option with a null default flag
        // counts as not the default.
        return apiSortOptions.map { option ->
            ExcursionSortingOption(
                id = option.id,
                name = option.name,
                isDefault = option.default ?: false
            )
        }
    }
}
