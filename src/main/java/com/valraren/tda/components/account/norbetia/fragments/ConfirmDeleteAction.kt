/*
 * Runs the confirmed deletion of the travel companion when the dialog's positive button fires, or
 * reports the offline case instead. The request and its callbacks live on the view model, and its
 * state drives the screen afterward.
 */
package com.valraren.tda.components.account.norbetia.fragments

import app.account.AccountSyncRunnable
import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.tda.components.account.norbetia.viewmodels.ManageNorbeTiaHandler
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.utils.DeviceInfoProvider
import com.valraren.utils.date.TuiDateFormat

internal class ConfirmDeleteAction(
    private val fragment: ManageNorbeTiaFragment
) : (Any, Int) -> Unit {
    override fun invoke(dialog: Any, which: Int) {
        // Connectivity is checked before anything is sent; the dialog and which arguments are not
        // used.
        if (DeviceInfoProvider.getDeviceInfo().isOnline(fragment.requireContext())) {
            val viewModel = fragment.viewModel
            val interactor = viewModel.interactor
            // Deletes the companion, its date of birth formatted with FORMAT_DATE as the save sends
            // it, and hands the outcome back to the view model
            val companion = viewModel.companion
            // The date of birth is parsed with FORMAT_SIMPLE_DATE and written out again with
            // formatWithZone; because parseDateOrNull is used, a value it cannot parse reaches
            // formatWithZone as null.
            val dateUtils = viewModel.dateFormatter.dateUtils
            // The subscription is registered with the view model, so it belongs to the view model
            // and not to the fragment's view.
            viewModel.addDisposable(
                interactor.authenticator.removeNorbeTia(companion.copy(dateOfBirth = dateUtils.formatWithZone(
                    dateUtils.parseDateOrNull(companion.dateOfBirth, TuiDateFormat.FORMAT_SIMPLE_DATE), TuiDateFormat.FORMAT_DATE)))
                    .doOnComplete(AccountSyncRunnable(interactor, 1))
                    .doOnError(ManageNorbeTiaHandler(viewModel, 0))
                    .applyCompletableSchedulers(viewModel.schedulerProvider)
                    .subscribe(CallbackRunner(viewModel, 6), ManageNorbeTiaHandler(viewModel, 1))
            )
        } else {
            // Offline path: EmptyError is the case that ShowErrorFunction turns into the
            // no-internet banner.
            fragment.viewModel.state.value =
                UiState.ErrorUiState(ErrorState.EmptyError())
        }
    }
}
