/*
 * Turns the events of the preferences screen into view-model updates, with [selector] choosing the
 * role that one instance plays. Selector 0 shows loading when a load starts, 1 stores loaded
 * preferences, 2 maps a failure to a network error state, 3 reacts to booking changes and any
 * other value handles account events. The view model ties each instance to one stream, so the cast
 * of p0 in each branch relies on that pairing.
 */
package com.valraren.tda.components.preferences.viewModels

import app.countdown.booking.BookingState
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.events.account.AccountEvent
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import functions.ActionConsumer
import app.network.error.asNetworkError

internal class PreferenceStateConsumer(
    private val owner: PreferenceViewModel,
    private val selector: Int,
) : ActionConsumer<Any> {
    override fun accept(p0: Any) {
        when (selector) {
            0 -> {
                // The flag is true only while no preferences have been stored yet, so the first
                // load and later reloads ask for different loading states.
                owner.emitState(
                    UiState.LoadingUiState(LoadingState.FullScreenLoadingState(owner.preferences.value == null))
                )
            }
            1 -> {
                val preferences = p0 as Preferences
                // Each authenticated success replaces the message subscription, so a message is
                // delivered once however often the preferences load.
                if (owner.authManager.isAuthenticated()) {
                    owner.messagesSubscription.set(
                        owner.snackbarPublisher
                            .messages()
                            .applyFlowableSchedulers(owner.appSchedulerProvider)
                            .subscribe(
                                object : ActionConsumer<Int> {
                                    override fun accept(p0: Int) {
                                        owner.messageResId.value = p0
                                    }
                                },
                            )
                    )
                }

                // Preferences are stored before ContentUiState is emitted, so a view reacting to
                // the content state finds the data already set.
                owner.preferences.value = preferences
                owner.emitState(UiState.ContentUiState)
            }
            2 -> {
                owner.emitState(
                    UiState.ErrorUiState(
                        ErrorState.NetworkFailure(
                            (p0 as Throwable).asNetworkError()
                        )
                    )
                )
            }
            3 -> {
                // Only the unchanged and initial booking states trigger a reload; every other
                // booking state is ignored.
                when (p0) {
                    is BookingState.UnchangedState, BookingState.InitialState -> owner.loadPreferences()
                    else -> Unit
                }
            }
            else -> run {
                // Opened shows a loading state with the flag false and does not reload; every
                // other account event reloads the preferences.
                when (p0 as AccountEvent) {
                    AccountEvent.Opened ->
                        owner.emitState(
                            UiState.LoadingUiState(LoadingState.FullScreenLoadingState(false)),
                        )
                    else -> owner.loadPreferences()
                }
            }
        }
    }
}
