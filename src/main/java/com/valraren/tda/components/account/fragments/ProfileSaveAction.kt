/*
 * Saves the edited profile by reading personal details, date of birth, address and phone from the
 * screen binding, recording an edit-profile analytics event, and sending the mapped values through
 * updateUserProfile. The resulting Completable logs errors and applies the view model's
 * schedulers. On completion it runs PhotoUploadHandler kind 2 before the CallbackRunner success
 * callback, and errors go to PhotoUploadHandler kind 3.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.components.account.viewmodels.PhotoUploadHandler
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.ui.binding3.ProfileScreenBinding

internal class ProfileSaveAction(
    private val fragment: EditProfileFragment,
    private val binding: ProfileScreenBinding
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.getViewModel()
        val personalDetails = binding.personalDetailsView.getUserDetails()
        val basicDetails = binding.dateOfBirthView.getDOB()
        val address = binding.addressView.getUserAddress()
        val phoneNumberDetail = binding.phoneNumberView.getUserPhone()

        // contextData is assigned before trackEvent so that it is already in place when the event
        // is tracked.
        viewModel.analytics.contextData =
            mapOf(
                "save_changes" to "save_changes"
            )
        viewModel.analytics.trackEvent(AnalyticsEvents.editCustomerProfile)

        // The subscription is registered with the view model through addDisposable rather than
        // kept in this action.
        viewModel.addDisposable(
            viewModel.interactor.authenticator.updateUserProfile(
                viewModel.editProfileMapper.toUpdateParams(personalDetails, basicDetails, address, phoneNumberDetail)
            )
                .logCompletableErrors(viewModel.crashlyticsHandler)
                .applyCompletableSchedulers(viewModel.schedulerProvider)
                .doOnComplete(PhotoUploadHandler(viewModel, 2))
                .subscribe(
                    CallbackRunner(viewModel, 9),
                    PhotoUploadHandler(viewModel, 3)
                )
        )
    }
}
