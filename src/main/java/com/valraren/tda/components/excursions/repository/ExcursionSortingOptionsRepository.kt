/*
 * Declares the contract for loading excursion sorting options for an optional redirect URL.
 */
package com.valraren.tda.components.excursions.repository

import app.excursion.model.ExcursionSortingOption

interface ExcursionSortingOptionsRepository {
    suspend fun fetchSortingOptions(redirectUrl: String?): List<ExcursionSortingOption>
}
