/*
 * Writes the results of the view model's Rx subscriptions back into that view model, either by
 * starting a reload or by setting stateLiveData and containerLiveData. The handling is fixed by
 * kind at construction, so the view model passes separate instances as its event, success and
 * error subscribers.
 */
package com.valraren.tda.components.contacts.viewmodel

import app.network.error.asNetworkError
import functions.ActionConsumer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.contacts.uimodels.containers.ContactUsContainer

class ContactUsResultConsumer(
    private val viewModel: ContactUsViewModel,
    private val kind: Int,
) : ActionConsumer<Any> {
    // kind 0: complaint created, reload; kind 1: container loaded; otherwise: loading failed
    override fun accept(data: Any?) {
        when (kind) {
            0 -> {
                val it = data as Unit
                // The Unit event only signals that a reload is needed, and each reload adds a new
                // subscription.
                viewModel.loadContactUsContainer()
            }
            1 -> {
                val models = data as ContactUsContainer?
                with(viewModel) {
                    // A null container and an empty list both count as a data error, and
                    // containerLiveData then keeps its previous value.
                    if (models == null || models.list.isEmpty()) {
                        stateLiveData.value = UiState.ErrorUiState(ErrorState.DataError(null))
                    } else {
                        // The container is stored before the state switches to content, so
                        // observers reacting to ContentUiState already see the new container.
                        containerLiveData.value = models
                        stateLiveData.value = UiState.ContentUiState
                    }
                }
            }
            else -> {
                val error = data as Throwable
                viewModel.stateLiveData.value = UiState.ErrorUiState(ErrorState.NetworkFailure(error.asNetworkError()))
            }
        }
    }
}
