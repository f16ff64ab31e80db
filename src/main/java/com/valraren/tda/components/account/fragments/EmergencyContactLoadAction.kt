/*
 * Fetches the emergency contact for the edit fragment as a Single through the view model's
 * authenticator, then maps the result through a TaggedDispatcher and logs errors to the crash
 * handler. It applies the view model's schedulers and sends the subscribe, success and error
 * events to EmergencyContactEventHandler instances told apart by a numeric tag. The view model
 * holds the disposable.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import app.dispatch4.EmergencyContactEventHandler
import app.dispatch4.TaggedDispatcher

internal class EmergencyContactLoadAction(private val fragment: EmergencyContactEditFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.addDisposableUnchecked(
            viewModel.interactor.authenticator.getEmergencyContact()
                .map(TaggedDispatcher(viewModel, 0))
                .logSingleErrors(viewModel.crashlyticsHandler)
                .applySingleSchedulers(viewModel.schedulerProvider)
                .doOnSubscribe(EmergencyContactEventHandler(viewModel, 2))
                .subscribe(
                    EmergencyContactEventHandler(viewModel, 3),
                    EmergencyContactEventHandler(viewModel, 4)
                )
        )
    }
}
