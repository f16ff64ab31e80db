/*
 * Contract for building the details screen's parts from one PrideVoResponse: per-section
 * view-model lists, a price footer, a header and a price breakdown.
 */
package com.valraren.tda.components.pridevo.mappers

import com.valraren.network.models.response.pridevo.PrideVoResponse
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.pridevo.uimodels.PriceFooterUIModel
import com.valraren.tda.components.pridevo.uimodels.header.HeaderUiModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import app.excursion.model.ExcursionResults
import pricebreakdown.PriceBreakdownUiModel

interface PrideVoSectionsMapper {
    /**
     * A null result leaves the section out, because PrideVoDataMapperImpl drops nulls before
     * flattening. The shortlist arguments default to null and false, so only the overview call
     * passes them.
     */
    fun buildSections(section: PrideVoSection,
                      detailsResponse: PrideVoResponse,
                      excursions: ExcursionResults,
                      shortlistHoliday:ShortlistHolidayEntity? = null,
                      isShortlistEnabled:Boolean = false
    ): List<BaseViewModel>?

    fun buildPriceFooter(accommodation: PrideVoResponse,
                         configuration: ZendeRaResultsConfiguration?,
                         isPricePerPerson: Boolean?): PriceFooterUIModel

    fun buildHeader(detailsResponse: PrideVoResponse): HeaderUiModel

    /**
     * Builds the PriceBreakdownUiModel from the same inputs as buildPriceFooter. Implementations
     * must handle both nullable arguments.
     */
    fun buildSearchResults(detailsResponse: PrideVoResponse,
                           zendeRaResultsConfiguration: ZendeRaResultsConfiguration?,
                           isUserSelectedPricePerPerson: Boolean?): PriceBreakdownUiModel

}
