package com.valraren.tda.components.search.excursion.viewmodels

import app.search.filters2.FiltersModelMapper
import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.network.models.response.common.filters.FiltersNetwork
import com.valraren.tda.components.excursions.mappers.ExcursionListMapper
import com.valraren.tda.components.search.filters.models.BaseFilterModel

/**
 * The network filters as stored filters, through the filters mapper of the excursion list mapper.
 * Nothing is selected yet and no custom ranges are added.
 */
internal fun FiltersNetwork.toDomainModel(mapper: ExcursionListMapper): FiltersDb =
    mapper.filters.mapToFiltersDb(this, null, null)

/**
 * The stored filters as filter UI models, each followed by its separator; null when there are
 * none.
 */
internal fun mapToFilterList(filters: FiltersDb): List<BaseFilterModel>? =
    FiltersModelMapper.toFiltersModel(filters).filtersList.takeIf { it.isNotEmpty() }
