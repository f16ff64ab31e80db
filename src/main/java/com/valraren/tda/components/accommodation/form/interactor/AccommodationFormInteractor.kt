package com.valraren.tda.components.accommodation.form.interactor

import com.valraren.tda.components.accommodation.form.models.ui.InternalUiState
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the accommodation search form fields and clears the stored search.
 */
interface AccommodationFormInteractor {

    suspend fun getAccommodationSearchFormFields(
    ): Flow<List<InternalUiState>>

    fun reset()

    suspend fun clearSearch()
}
