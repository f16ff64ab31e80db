/*
 * Acts as one RxJava consumer whose behaviour is chosen by the type number given at construction,
 * so DocumentsViewModel reuses this class for several hooks. Types 0 to 3 serve a download:
 * subscribing turns loading on, success or error turns it off, and a final failure shows the
 * download error. Type 4 takes the loaded rows with a flag, and type 5 handles load failures.
 */
package com.valraren.tda.components.documents.viewmodels

import android.net.Uri
import functions.ActionConsumer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import io.reactivex.disposables.Disposable

/**
 * Callback for loading documents from cache and documents download status update
 */
class DocumentsCallback (
    private val viewModel: DocumentsViewModel,
    private val type: Int
) : ActionConsumer<Any> {
    override fun accept(item: Any?) {
        when (type) {
            // The cast only checks the item's type; its value is not used.
            0 -> viewModel.loadingState.value = true.also { item as Disposable }
            1 -> viewModel.loadingState.value = false.also { item as Uri }
            2 -> viewModel.loadingState.value = false.also { item as Throwable }
            3 -> viewModel.showDownloadError().also { item as Throwable }
            4 -> {
                // second is the flag that SessionUpdateAction stores for the booking's
                // reservation.
                item as Pair<List<BaseViewModel>, Boolean>
                viewModel.subscribeSession(
                    SessionUpdateAction(
                        viewModel = viewModel,
                        pair = item
                    )
                )
                // An empty list shows a data error and leaves documentList unchanged.
                if (item.first.isEmpty()) {
                    viewModel.uiState.value = UiState.ErrorUiState(ErrorState.DataError(null))
                } else {
                    viewModel.documentList.value = item.first
                }
            }
            5 -> viewModel.handleError(item as Throwable)
            else -> {
                item as List<BaseViewModel>
                if (item.isNotEmpty()) {
                    viewModel.subscribeSession(
                        AuthResultHandler(
                            viewModel
                        )
                    )
                }
                viewModel.documentList.value = item
            }
        }
    }

}
