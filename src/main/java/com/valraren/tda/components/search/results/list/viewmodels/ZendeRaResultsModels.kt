/*
 * Pairs the pagination model with its optional sorting options so both travel as one event
 * payload, which ResultsConsumer reads for types 1 and 3.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel
import com.valraren.tda.components.search.results.list.pagination.ZendeRaResultsPaginationModel

data class ZendeRaResultsModels(
    val zendeRaResultsPaginationModel: ZendeRaResultsPaginationModel,
    val sortingOptionUiModels: List<SortingOptionUiModel>?
)
