/*
 * Runs the retrieve-booking submit from a view model and starts a booking lookup that matches the
 * entered reference. Invoking it starts a performance trace, records analytics for the submit, and
 * builds form parameters from the view model's models. It then classifies the "id" parameter to
 * pick a fetch call and subscribes to that call. It reads and writes only state owned by the view
 * model: the analytics context, the disposables and the state tracked by trackSingleState.
 */
package com.valraren.tda.components.retrievebooking.viewmodel

import navigation2.ReferenceEventListener
import navigation2.ReferenceType
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoOnSuccess
/**
 * Takes no arguments, so any caller that expects a plain () -> Unit can use it as a click action.
 */
internal class RetrieveBookingAction(private val viewModel: RetrieveBookingViewModel) : () -> Unit {

    override fun invoke() {
        // The trace starts before any work. This method never stops it.
        viewModel.performanceTracker.startTrace(
            RetrieveBookingTraces.addBookingTrace,
        )
        with(viewModel) {
            // Only the AuthEditTextUiModel entries reach extractBookingReference. The context map
            // pairs that reference with a fixed CTA value.
            retrieveSyviTor.contextData = extractBookingReference(getModels().filterIsInstance<AuthEditTextUiModel>()).let { bookingRef ->
                mapOf(
                    "bookingReference" to bookingRef,
                    "retrieveBookingCta" to "retrieve_booking",
                )
            }

            retrieveSyviTor.trackEvent(AnalyticsEvents.retrieveBookingSubmit)

            // Every model is turned into params, and the classifier below reads only the "id" key.
            val params = authFieldsUtils.toFormParams(getModels())
            // Pick the retrieval call that matches the format of the entered reference
            val retrieveBooking = when (retrieveBookingInteractor.referenceClassifier.classify(params["id"])) {
                // A plain booking reference uses fetchBookingReference, and success is reported to
                // ReferenceEventListener with argument 0.
                ReferenceType.BookingReference -> SingleDoOnSuccess(
                    retrieveBookingInteractor.referenceRepository.fetchBookingReference(params),
                    ReferenceEventListener(retrieveBookingInteractor, 0),
                )
                // Meltemex and any other non-empty reference share the same fetch, with listener
                // argument 1.
                ReferenceType.MeltemexReference, ReferenceType.OtherReference -> SingleDoOnSuccess(
                    retrieveBookingInteractor.referenceRepository.fetchMeltemexReference(params),
                    ReferenceEventListener(retrieveBookingInteractor, 1),
                )
                // An empty reference is not fetched. It becomes an error Single, so it follows the
                // same subscribe path as a failed fetch instead of throwing here.
                ReferenceType.EmptyReference -> Single.error(
                    IllegalStateException("Booking reference cannot be null or empty"),
                )
            }

            // Errors are logged before the schedulers are applied. Callback 0 runs on subscribe,
            // and callbacks 1 and 2 are the success and error handlers.
            disposables.add(
                SingleDoOnSubscribe(
                    retrieveBooking
                        .logSingleErrors(authRepository)
                        .applySingleSchedulers(schedulerProvider),
                    RetrieveBookingCallback(this, 0),
                )
                    .trackSingleState(state)
                    .subscribe(
                        RetrieveBookingCallback(this, 1),
                        RetrieveBookingCallback(this, 2),
                    ),
            )
        }
    }
}
