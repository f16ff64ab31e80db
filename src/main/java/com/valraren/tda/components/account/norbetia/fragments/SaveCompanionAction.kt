/*
 * Reads salutation, names and date of birth from the AddNorbeTiaFragment form, and rebuilds the
 * companion as it was from the fragment's extras. When online and valid, both are turned into
 * NorbeTia values with FORMAT_DATE dates; edit mode sends an update from old to new, otherwise an
 * add, and the resulting Completable runs with the view model's error logging, schedulers, state
 * tracking and disposables. Offline, it posts the EmptyError state that ErrorStateHandler renders
 * as a no-connection banner.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.authentication.model.success.NorbeTia
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import app.account.AccountSyncRunnable
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.trackCompletableState
import com.valraren.tda.components.account.norbetia.viewmodels.SaveChangesConsumer
import com.valraren.utils.DeviceInfoProvider
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.CallbackCompletableObserver

/**
 * Validates the form and saves the travel companion, or reports a missing connection.
 */
class SaveCompanionAction(private val fragment: AddNorbeTiaFragment) : () -> Unit {

    override fun invoke() {
        // selectedSalutationIndex must lie within salutations, or this throws
        // IndexOutOfBoundsException.
        val title = fragment.salutations[fragment.selectedSalutationIndex]
        val firstName = fragment.binding.firstNameInput.text.toString()
        val lastName = fragment.binding.lastNameInput.text.toString()
        val dateOfBirth = fragment.binding.dateOfBirthView.getDOB()

        val updatedCompanion = NorbeTiaData(
            title,
            firstName,
            lastName,
            dateOfBirth
        )
        val isOnline = DeviceInfoProvider.getDeviceInfo().isOnline(fragment.requireContext())
        // Missing names in extras become empty strings, and the stored FORMAT_SIMPLE_DATE string
        // is parsed with parseDateOrNull.
        val originalItem = NorbeTiaData(
            fragment.extras.title,
            fragment.extras.firstName.orEmpty(),
            fragment.extras.lastName.orEmpty(),
            DateServiceLocator.getDateService().parseDateOrNull(
                fragment.extras.dateOfBirth,
                TuiDateFormat.FORMAT_SIMPLE_DATE
            )
        )
        // Both validate() calls run before the && is evaluated, so both fields show their errors
        // together, even when the device is offline.
        val nameValid = fragment.nameLayout.validate()
        val surnameValid = fragment.surnameLayout.validate()
        val isValidData = nameValid && surnameValid
        val isEdit = fragment.extras.isEditMode
        val dataConfig = DataConfig(
            isValidData = isValidData,
            hasConnection = isOnline,
            isEditMode = isEdit
        )
        val viewModel = fragment.viewModel
        // Online but invalid data ends here with nothing sent; only the field errors from
        // validate() remain.
        if (isOnline) {
            if (isValidData) {
                val dateFormat = TuiDateFormat.FORMAT_DATE
                val newCompanion = NorbeTia(
                    updatedCompanion.title,
                    updatedCompanion.firstName,
                    updatedCompanion.lastName,
                    viewModel.dateService.formatWithZone(updatedCompanion.dateOfBirth, dateFormat)
                )
                // previousCompanion is used only by the edit path; in add mode it is built but
                // never read.
                val previousCompanion = NorbeTia(
                    originalItem.title,
                    originalItem.firstName,
                    originalItem.lastName,
                    viewModel.dateService.formatWithZone(originalItem.dateOfBirth, dateFormat)
                )
                val interactor = viewModel.interactor
                // Edit mode replaces the original companion, otherwise a new one is added. The manage
                // screen keeps its companion with the date of birth in FORMAT_SIMPLE_DATE.
                val request = if (isEdit) {
                    interactor.authenticator.updateNorbeTia(previousCompanion, newCompanion)
                        .doOnComplete { interactor.photoRepository.showEditedBanner(newCompanion.copy(dateOfBirth =
                            viewModel.dateService.formatWithZone(updatedCompanion.dateOfBirth, TuiDateFormat.FORMAT_SIMPLE_DATE))) }
                } else {
                    // On a successful add, AccountSyncRunnable with 0 runs from doOnComplete.
                    interactor.authenticator.addNorbeTia(newCompanion)
                        .doOnComplete(AccountSyncRunnable(interactor, 0))
                }
                // logCompletableErrors wraps the raw request before schedulers are applied, and
                // trackCompletableState is applied last so viewModel.state follows the whole
                // chain.
                val completable = request
                    .doOnSubscribe(SaveChangesConsumer(viewModel, dataConfig, 0))
                    .logCompletableErrors(viewModel.errorLogger)
                    .applyCompletableSchedulers(viewModel.schedulerProvider)
                    .trackCompletableState(viewModel.state)
                val callback = CallbackRunner(viewModel, 7)
                val resultConsumer = SaveChangesConsumer(viewModel, dataConfig, 1)
                // RxJava's CallbackCompletableObserver takes the error consumer first and the
                // completion action second, so SaveChangesConsumer with 1 handles failures and
                // CallbackRunner(viewModel, 7) runs on success.
                val observer = CallbackCompletableObserver(resultConsumer, callback)
                completable.subscribe(observer)
                // Adding the observer to compositeDisposable lets the view model dispose an
                // unfinished save together with its other subscriptions.
                viewModel.compositeDisposable.add(observer)
            }
        } else {
            // Offline saves never reach the interactor; only this error state is posted.
            viewModel.state.value = UiState.ErrorUiState(ErrorState.EmptyError())
        }
    }
}
