/*
 * Catch handler for the string flow: it forwards the failure to viewModel.onError and emits no
 * replacement value, so the flow completes.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class LoadTabsFlowErrorHandler(
    private val viewModel: LanbeRoManageViewModel
) : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, error: Throwable) {
        viewModel.onError(error)
    }
}
