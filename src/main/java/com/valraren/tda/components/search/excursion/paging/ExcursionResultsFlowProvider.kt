/*
 * A single-method contract that supplies a flow of paged view models for the excursion results
 * list.
 */
package com.valraren.tda.components.search.excursion.paging

import androidx.paging.PagingData
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.coroutines.flow.Flow

fun interface ExcursionResultsFlowProvider {
    fun pagingDataFlow(): Flow<PagingData<BaseViewModel>>
}
