/*
 * Builds and keeps the stored accommodation search form and turns it into the three rows of the
 * search panel. AccommodationSearchFormConfigurationContinuation is invoked with this interactor
 * to produce a configuration. AccommodationFormFactory maps that configuration to a form, which is
 * written through the repository. The repository's clearForms flow then supplies the stored form,
 * which may be null. getAccommodationSearchFormFields maps every emission of that flow to rows,
 * while reset and insertDefaultCurrentFormIfEmpty read only its first value.
 */
package com.valraren.tda.components.accommodation.form.interactor

import accommodation.form.AccommodationFormFactory
import accommodation.form.repository.AccommodationFormRepository
import app.dispatch5.DispatcherProvider
import com.valraren.tda.R
import com.valraren.tda.components.accommodation.form.models.AccommodationFormConfiguration
import com.valraren.tda.components.accommodation.form.models.isDestinationMandatory
import com.valraren.tda.components.accommodation.form.models.isPaxMandatory
import com.valraren.tda.components.accommodation.form.models.isPeriodMandatory
import com.valraren.tda.components.accommodation.form.models.ui.InternalUiState
import com.valraren.tda.components.accommodation.form.models.ui.InternalUiStateType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import api.AccommodationApiService

/**
 * uiStateMapper is an AccommodationFormFactory that is called as a function to turn a
 * configuration into a form. Its stringProvider also supplies every row label and hint.
 */
class AccommodationFormInteractorImpl(
    internal val apiService: AccommodationApiService,
    private val formRepository: AccommodationFormRepository,
    internal val uiStateMapper: AccommodationFormFactory,
    private val dispatcherProvider: DispatcherProvider,
) : AccommodationFormInteractor {

    private suspend fun saveConfiguration(
        configuration: AccommodationFormConfiguration,
    ) {
        // The factory's invoke builds the form and updateForm writes it. How an already stored
        // form is treated is up to the repository.
        val form = uiStateMapper(configuration)
        formRepository.updateForm(form)
    }

    /**
     * Each call fetches the configuration and stores its default form only if no form is stored
     * yet, then returns the flow; a failed fetch throws here and no flow is returned.
     */
    override suspend fun getAccommodationSearchFormFields(): Flow<List<InternalUiState>> =
        withContext(dispatcherProvider.ioDispatcher) {
            // The configuration is awaited before anything is saved or mapped. If obtaining it
            // throws, nothing is written and the exception reaches the caller.
            val configuration = withContext(dispatcherProvider.ioDispatcher) {
                AccommodationSearchFormConfigurationContinuation(this@AccommodationFormInteractorImpl).invoke()
            }
            saveConfiguration(configuration)
            // The map runs on each emission, so the rows follow later changes to the stored form,
            // and a null form gives a destination row with a null selectedValue. isMandatory comes
            // from the configuration captured once per call and does not change with later
            // emissions.
            formRepository.clearForms().map { form ->
                listOf(
                    InternalUiState(
                        label = uiStateMapper.stringProvider.getString(R.string.search_panel_accommodation_where_title),
                        selectedValue = form?.destination?.hint,
                        hint = uiStateMapper.stringProvider.getString(R.string.search_panel_accommodation_where_tip),
                        icon = R.drawable.ic_location,
                        type = InternalUiStateType.DESTINATION,
                        highlighted = false,
                        isMandatory = configuration.isDestinationMandatory()
                    ),
                    InternalUiState(
                        label = uiStateMapper.stringProvider.getString(R.string.search_panel_accommodation_date_title),
                        selectedValue = "",
                        hint = uiStateMapper.stringProvider.getString(R.string.search_panel_accommodation_date_tip),
                        icon = R.drawable.ic_calender,
                        type = InternalUiStateType.PERIOD,
                        highlighted = false,
                        isMandatory = configuration.isPeriodMandatory()
                    ),
                    InternalUiState(
                        label = uiStateMapper.stringProvider.getString(R.string.search_panel_accommodation_pax_title),
                        selectedValue = "",
                        hint = uiStateMapper.stringProvider.getString(R.string.search_panel_accommodation_pax_tip),
                        icon = R.drawable.ic_passengers,
                        type = InternalUiStateType.PAX,
                        highlighted = false,
                        isMandatory = configuration.isPaxMandatory()
                    ),
                )
            }
        }

    /**
     * True when a form is stored with a destination, both dates of the period and at least one
     * adult; false when no form is stored or any of them is missing.
     */
    override suspend fun reset(): Boolean {
        // first() takes the current value and stops collecting, and the elvis returns false when
        // it is null. Example: a destination plus both dates but 0 adults gives false.
        val form = formRepository.clearForms().first() ?: return false
        return !form.destination.destinationId.isNullOrEmpty() &&
            form.period.dateFrom != null && form.period.dateTo != null &&
            form.pax.adults > 0
    }

    override suspend fun clearSearch() {
        // Fetches a fresh configuration and writes its form with insertForm, whereas
        // saveConfiguration uses updateForm.
        val configuration = withContext(dispatcherProvider.ioDispatcher) {
            AccommodationSearchFormConfigurationContinuation(this@AccommodationFormInteractorImpl).invoke()
        }
        formRepository.insertForm(uiStateMapper(configuration))
    }

    /**
     * Inserts a fresh default form only when no form is stored yet; a stored form is kept as it is.
     */
    suspend fun insertDefaultCurrentFormIfEmpty() {
        // Only the first emitted value is checked, so the decision is made once per call.
        // clearSearch then fetches the configuration again.
        if (formRepository.clearForms().first() == null) {
            clearSearch()
        }
    }

}
