/*
 * Fragment for editing the title and description of an existing wallet document, built on the
 * shared save-wallet base fragment. The document id from the arguments feeds both the view model
 * factory and the submit callback. renderUiState either closes the screen or fills the inputs and
 * preview from the loaded document. onViewCreated sets up the toolbar, fields and button. The
 * submit callback sends the update through the view model's interactor, schedulers and crash
 * reporter, and registers the subscription with the view model.
 */
package com.valraren.tda.components.brarenia.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.components.brarenia.BrareNiaEditWalletExtras
import com.valraren.tda.components.brarenia.models.EditBrareNiaWalletUIState
import com.valraren.tda.components.brarenia.viewmodels.EditBrareNiaWalletViewModel
import com.valraren.tda.components.brarenia.viewmodels.EditBrareNiaWalletViewModelFactory
import com.valraren.tda.components.brarenia.viewmodels.EditWalletActionRunnable
import com.valraren.tda.components.brarenia.BrareNiaRepositoryProvider
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import app.scheduler.DefaultSchedulerProvider
import app.wallet.WalletAnalytics
import brarenia.wallet.WalletRepositoryImpl

/**
 * Requires a BrareNiaEditWalletExtras under "fragment_extras" in the arguments; the lazy read
 * throws IllegalArgumentException on first access if it is missing.
 */
class BrareNiaEditWalletFragment : BaseSaveBrareNiaWalletFragment<EditBrareNiaWalletViewModel>() {

    /**
     * Arguments are not read when the fragment is built but on first use, which comes from the
     * view model factory or the submit callback, whichever runs first.
     */
    private val extras by lazy {
        arguments?.getParcelable<BrareNiaEditWalletExtras>("fragment_extras")
            ?: throw IllegalArgumentException("BrareNiaEditWalletExtras cannot be null")
    }

    /**
     * The factory lambda runs on the first access of viewModel. It binds the view model to the
     * document id from extras and wires the repository, schedulers, string and resource providers,
     * analytics and crash reporter.
     */
    override val viewModel: EditBrareNiaWalletViewModel by viewModels {
        EditBrareNiaWalletViewModelFactory(
            documentId = extras.documentId,
            interactor = WalletRepositoryImpl(
                brareNiaApi = BrareNiaRepositoryProvider.provideRepository()
            ),
            schedulerProvider = DefaultSchedulerProvider(),
            stringProvider = ResourceHolder.getStringProvider(),
            resourceProvider = ResourceHolder.instance.createResourceProvider(),
            analytics = WalletAnalytics(),
            crashlyticsHandler = CrashReporterProvider.getCrashReporter()
        )
    }

    /**
     * Dismiss closes the sheet. Document copies the title and description into the input views and
     * shows a preview picked by document type, with the document uri as the thumbnail source.
     */
    override fun renderUiState(state: EditBrareNiaWalletUIState) {
        when (state) {
            is EditBrareNiaWalletUIState.Dismiss -> dismiss()
            is EditBrareNiaWalletUIState.Document -> {
                Sydalio.setText2(documentTitleView, state.document.documentTitle)
                Sydalio.setText2(documentDescriptionView, state.document.documentDescription)
                showDocumentPreview(
                    documentType = state.document.type,
                    thumbnailUrl = state.document.uri,
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(titleRes = R.string.brarenia_editinfo_header)
        setupInputFields(titleRes = R.string.brarenia_editinfo_title)
        // The callback receives whether the form may be submitted, plus the current title and
        // description. When enabled is false, nothing is sent.
        setupSubmitButton(buttonTextRes = R.string.brarenia_editinfo_cta) { enabled, title, description ->
            val editViewModel = viewModel
            val documentId = extras.documentId
            if (enabled) {
                // The update runs on the view model's schedulers and failures are logged to its
                // crash reporter. On completion, doOnComplete runs action 0 before the
                // subscriber's action 1, which is RxJava's order. Errors only print a stack trace.
                editViewModel.addDisposable(
                    editViewModel.interactor.updateWalletDocument(documentId, title, description)
                        .applyCompletableSchedulers(editViewModel.schedulerProvider)
                        .logCompletableErrors(editViewModel.crashlyticsHandler)
                        .doOnComplete(EditWalletActionRunnable(editViewModel, 0))
                        .subscribe(EditWalletActionRunnable(editViewModel, 1), { it.printStackTrace() })
                )
            }
        }
    }

    companion object
}
