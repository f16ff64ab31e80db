/*
 * Assembles a paged holiday results request from the latest form data and its configuration. The
 * form is converted through the mapper, and filter models are reduced to their item ids.
 */
package com.valraren.tda.components.search.filters.utils

import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequestData
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity

class SearchResultsRequestFactory(
    private val requestUtils: ZendeRaRequestMapper
) {
    /**
     * With the defaults, the request asks for the first page of 20 results, with no filters and
     * the configuration's default sorting.
     */
    fun createSearchResultsRequest(
        latestFormData: ZendeRaFormEntity,
        zendeRaFormConfigEntity: ZendeRaFormConfigEntity,
        filters: List<BaseFilterModel> = emptyList(),
        sortingOption: String? = null,
        page: Int = 1,
        pageSize: Int = 20,
    ): ZendeRaResultsRequest {
        // Only a null option falls back to the default; an empty string is passed through as
        // given.
        val sorting = sortingOption ?: zendeRaFormConfigEntity.defaultSortingOptionId
        val zendeRaRequestData = ZendeRaResultsRequestData(
            zendeRaFormRequest = requestUtils.buildRequestFromFormEntity(zendeRaFormConfigEntity,latestFormData),
            sortId = sorting,
            filters = filters.mapNotNull { it.itemId },
            isGroupIdSupportedForDepartures = zendeRaFormConfigEntity.isFromGroupIdSupported
        )
        return ZendeRaResultsRequest(
            zendeRaRequestData,
            page,
            pageSize
        )
    }
}
