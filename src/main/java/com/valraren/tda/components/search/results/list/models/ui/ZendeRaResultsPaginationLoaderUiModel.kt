package com.valraren.tda.components.search.results.list.models.ui

import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * The loading row shown after the paged results while the next page loads. It carries no data;
 * its model type is the loader layout, the view type the results adapter gives that row.
 */
class ZendeRaResultsPaginationLoaderUiModel :
    BaseViewModel(modelType = R.layout.holiday_search_results_pagination_loader_viewholder)
