package com.valraren.tda.components.hotel.activities.viewmodel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

internal class LoadTabsSuspendLambda(
    private val viewModel: LanbeRoManageViewModel
) {
    suspend fun invoke() {

        // The stored user token picks the path. Without one, only the activities list URI is
        // fetched; otherwise activities are observed and mapped into tab UI.
        val userToken = viewModel.interactor.repository.store.getUserToken()
        if (userToken.isNullOrEmpty()) {
            viewModel.interactor.getActivitiesListUriStr()
                .flowOn(viewModel.dispatcherProvider.ioDispatcher())
                .catch(LoadTabsFlowErrorHandler(viewModel))
                .collectLatest(LoadTabsErrorCollector(viewModel))
        } else {
            val flow = viewModel.interactor.observeActivities()
            // Only the upstream mapping runs on the IO dispatcher. With collectLatest, new data
            // cancels a tab selection still in progress.
            LoadTabsMappedFlow(flow, viewModel).flowOn(viewModel.dispatcherProvider.ioDispatcher())
                .catch(LoadTabsCatchHandler(viewModel))
                .collectLatest(LoadTabsTabSelector(viewModel))
        }
    }
}
