/*
 * Saves the emergency contact typed into the edit screen: it reads the current entries of the
 * personal details and extra information views, builds a UserEmergencyContact and sends it with
 * the authenticator's updateEmergencyContact Completable. Scheduling, error logging and the start,
 * success and failure callbacks are all routed to the screen's view model, which also keeps the
 * subscription.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.authentication.model.success.UserEmergencyContact
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import app.dispatch4.EmergencyContactEventHandler

/**
 * Save the data from the Edit Contact Information view
 */
internal class EmergencyContactSaveAction(
    private val fragment: EmergencyContactEditFragment,
) : () -> Unit {

    /**
     * Field values are read once, when the action runs, so edits made after this point are not
     * included in the request.
     */
    override fun invoke() {
        val viewModel = fragment.viewModel
        val emergencyContactPersonalDetails =
            fragment.binding.personalDetailsView.emergencyContactPersonalDetails
        val emergencyContactExtraInformation =
            fragment.binding.extraInformationView.emergencyContactExtraInformation
        val name = emergencyContactPersonalDetails.name
        val surName = emergencyContactPersonalDetails.surName
        val phoneNumber = emergencyContactExtraInformation.phoneNumber
        val phoneCountryCode = emergencyContactExtraInformation.phoneCountryCode
        val relationship = emergencyContactExtraInformation.relationship
        // The constructor takes the country code before the phone number, the reverse of the order
        // in which they are read above.
        val contact = UserEmergencyContact(name, surName, phoneCountryCode, phoneNumber, relationship)
        // The index 0 handler runs as soon as the chain is subscribed, before the request
        // completes; completion goes to CallbackRunner with index 10 and errors to the handler
        // with index 1.
        viewModel.addDisposable(
            viewModel.interactor.authenticator
                .updateEmergencyContact(contact)
                .applyCompletableSchedulers(viewModel.schedulerProvider)
                .logCompletableErrors(viewModel.crashlyticsHandler)
                .doOnSubscribe(EmergencyContactEventHandler(viewModel, 0))
                .subscribe(CallbackRunner(viewModel, 10), EmergencyContactEventHandler(viewModel, 1))
        )
    }
}
