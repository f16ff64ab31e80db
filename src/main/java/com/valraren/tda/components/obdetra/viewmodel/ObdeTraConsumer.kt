/*
 * Gives ObdeTraViewModel one Consumer class for all its Rx callbacks and picks the reaction by the
 * kind number passed in. Kinds 0 to 2 switch the loading flag, 3 stores and opens a downloaded
 * voucher, 4 reports a document error, 5 shows mapped details, and every other kind shows a
 * network failure. The emitted value is cast to the type the kind expects, so pairing a kind with
 * the wrong stream throws ClassCastException.
 */
package com.valraren.tda.components.obdetra.viewmodel

import android.content.ActivityNotFoundException
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import io.reactivex.functions.Consumer
import java.io.IOException
import excursion.model.ObdeTraDetailsUiModel
import app.network.error.asNetworkError
import okhttp3.ResponseBody

/**
 * Rx callbacks of [ObdeTraViewModel]; [type] selects which callback this instance handles.
 */
class ObdeTraConsumer(
    val viewModel: ObdeTraViewModel,
    val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (type) {
            0 -> viewModel.loadingState.value = true
            1 -> viewModel.loadingState.value = false
            2 -> viewModel.loadingState.value = false
            3 -> {
                // Kind 3 receives the raw download body, and its stream is handed straight to
                // storage.
                val input = (value as ResponseBody).byteStream()
                try {
                    val documentFileManager = viewModel.documentFileManager
                    val uri = documentFileManager.storeDocument(input, viewModel.voucherDocument, null)

                    // A null uri means storing failed, so the document error is shown instead of
                    // opening anything.
                    if (uri != null) {
                        documentFileManager.openDocument(uri, viewModel.voucherDocument)
                    } else {
                        viewModel.showDocumentError()
                    }

                    // Tracked after either branch above, but skipped when storing or opening
                    // throws.
                    viewModel.tracker.trackAction("download_ticket")
                } catch (e: IOException) {
                    viewModel.showDocumentError()
                } catch (e: ActivityNotFoundException) {
                    viewModel.showDocumentError()
                }
            }
            4 -> viewModel.showDocumentError()
            5 -> {
                viewModel.excursionDetails.value = value as ObdeTraDetailsUiModel
                viewModel.contentVisible.value = true
            }
            else -> {
                viewModel.errorState.value = UiState.ErrorUiState(
                    ErrorState.NetworkFailure(
                        (value as Throwable).asNetworkError()
                    )
                )
                // Content from an earlier success is hidden again after a failed refresh.
                viewModel.contentVisible.value = false
            }
        }
    }
}
