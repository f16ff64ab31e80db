/*
 * Screen that previews a chosen document and saves it to the travel wallet with the title and
 * description the user typed. Its arguments bundle supplies the document URI and type, and the
 * submit callback wraps them in a BrareNiaWalletModel for the view model's interactor. A
 * successful save first records analytics and then sets the Dismiss state on the view model, and
 * renderUiState closes the screen when it receives Dismiss.
 */
package com.valraren.tda.components.brarenia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.components.brarenia.models.EditBrareNiaWalletUIState
import com.valraren.tda.components.brarenia.views.BaseSaveBrareNiaWalletFragment
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import app.scheduler.DefaultSchedulerProvider
import brarenia.wallet.WalletRepositoryImpl
import app.wallet.WalletAnalytics

class BrareNiaSaveWalletFragment : BaseSaveBrareNiaWalletFragment<BrareNiaWalletViewModel>() {

    /**
     * viewModels reuses this fragment's existing view model, so the factory and its repository
     * chain (DAO, BrareNiaWalletRepositoryImpl, WalletRepositoryImpl) are built only when none
     * exists yet.
     */
    override val viewModel: BrareNiaWalletViewModel by viewModels {
        BrareNiaWalletViewModelFactory(
            interactor = WalletRepositoryImpl(
                BrareNiaRepositoryProvider.provideRepository(),
            ),
            schedulerProvider = DefaultSchedulerProvider(),
            stringProvider = ResourceHolder.stringProvider,
            resourceProvider = ResourceHolder.createResourceProvider(),
            analytics = WalletAnalytics(),
            crashlyticsHandler = CrashReporterProvider.crashReporter
        )
    }

    /**
     * Read lazily on first use; a missing "fragment_extras" entry throws IllegalArgumentException
     * with the message below.
     */
    private val saveWalletExtras: BrareNiaSaveWalletExtras by lazy {
        requireNotNull(
            arguments?.getParcelable<BrareNiaSaveWalletExtras>("fragment_extras")
        ) {
            "BrareNiaSaveWalletExtras cannot be null"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.brarenia_addinfo_header)
        setupInputFields(R.string.brarenia_addinfo_title)
        setupSubmitButton(R.string.brarenia_addinfo_cta) { shouldSave: Boolean,
                                                               documentTitle: String,
                                                               documentDescription: String ->
            val walletViewModel = viewModel
            val walletModel = BrareNiaWalletModel(
                type = saveWalletExtras.documentType,
                uri = saveWalletExtras.documentUri,
                documentTitle = documentTitle,
                documentDescription = documentDescription
            )
            // When shouldSave is false, nothing is saved and the screen stays open.
            if (shouldSave) {
                // doOnComplete runs before the subscriber's completion callback, so action 0
                // (tracking) always comes before action 1 (dismiss). Errors go to the crash
                // reporter and are printed, and the view model holds the subscription.
                walletViewModel.addDisposableUnchecked(
                    walletViewModel.interactor.saveWallet(walletModel)
                        .logCompletableErrors(walletViewModel.crashlyticsHandler)
                        .applyCompletableSchedulers(walletViewModel.schedulerProvider)
                        .doOnComplete(BrareNiaViewModelAction(walletViewModel, 0))
                        .subscribe(
                            BrareNiaViewModelAction(walletViewModel, 1),
                            { it.printStackTrace() }
                        )
                )
            }
        }

        showDocumentPreview(saveWalletExtras.documentType, saveWalletExtras.documentUri)
    }

    /**
     * Only Dismiss has an effect; any other state is ignored.
     */
    override fun renderUiState(state: EditBrareNiaWalletUIState) {
        if (state == EditBrareNiaWalletUIState.Dismiss) {
            dismiss()
        }
    }

    companion object
}
