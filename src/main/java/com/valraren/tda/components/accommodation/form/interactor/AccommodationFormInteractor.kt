package com.valraren.tda.components.accommodation.form.interactor

import com.valraren.tda.components.accommodation.form.models.ui.InternalUiState
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the accommodation search form fields and clears the stored search.
 */
interface AccommodationFormInteractor {

    suspend fun getAccommodationSearchFormFields(
    ): Flow<List<InternalUiState>>

    /**
     * Whether the stored form is complete enough to search with.
     */
    suspend fun reset(): Boolean

    suspend fun clearSearch()
}
