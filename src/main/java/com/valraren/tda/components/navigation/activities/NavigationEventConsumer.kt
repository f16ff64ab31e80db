/*
 * Routes events from the navigation activity's streams, choosing the handling with eventKind. Kind
 * 0 handles account events, kind 1 shows an update dialog, kind 2 reacts to booking states, and
 * any other kind treats the payload as a logout reason. Each branch casts the untyped payload to
 * the type it expects, so a consumer built with the wrong kind for its stream throws
 * ClassCastException on the first event. Work goes through the activity's members, such as
 * webEvents, dialogBuilder, bookingEventsPresenter and logoutEvents, and through the small
 * callback classes in this package.
 */
package com.valraren.tda.components.navigation.activities

import android.os.Handler
import android.os.Looper
import app.countdown.booking.BookingState
import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.authentication.tda.events.logout.LogoutReason
import com.valraren.core.notifications.NotificationType
import com.valraren.network.models.update.UpdateData
import com.valraren.tda.R
import com.valraren.tda.landetec.events.account.AccountEvent
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import functions.ActionConsumer
import app.dialogs.DialogBuilderFactory
import app.dialogs.DialogParams
import dialog.DialogModel2
import dialogmodels.DialogModel
import io.reactivex.internal.operators.completable.CompletableFromAction
internal class NavigationEventConsumer(
    private val activity: NavigationActivity,
    private val eventKind: Int
) : ActionConsumer<Any> {
    override fun accept(any: Any) {
        // eventKind is fixed when the consumer is constructed, so a single instance always takes
        // the same branch.
        when (eventKind) {
            0 -> {
                val event = any as AccountEvent
                activity.webEvents.handleEvent(event)
                if (event is AccountEvent.AccountCreated) {
                    // After an account is created, NavigationRunnable kind 1 shows the
                    // account-created snackbar on the main thread 2000 ms later.
                    Handler(Looper.getMainLooper()).postDelayed(NavigationRunnable(activity, 1), 2000L)
                }
                // The refresh runs for every account event, not only for account creation.
                activity.navigationViewModel.refresh()
            }
            1 -> {
                val data = any as UpdateData
                // The texts come from the update data, not from resources, so this dialog is built
                // with a text-based builder.
                val dialogBuilder = DialogBuilderFactory.createBuilder()
                // A critical update gets an empty "later" label and a dialog that cannot be
                // cancelled, so the update choice is the only action offered. A missing
                // non-critical label also becomes empty.
                val ctaLabelLater = if (data.isCritical()) "" else data.ctaLabelLater ?: ""
                dialogBuilder.buildDialog(
                    DialogModel2(
                        params = DialogParams(
                            data.title ?: "",
                            data.subTitle ?: "",
                            data.ctaLabelUpdate ?: "",
                            ctaLabelLater
                        ),
                        onPositiveClick = UpdateLinkOpener(data),
                        onNegativeClick = DialogDismisser(activity),
                        cancelable = !data.isCritical()
                    )
                )
                dialogBuilder.show()
            }
            2 -> {
                val state = any as BookingState
                val components = activity.bookingEventsPresenter
                // This is started for every booking state, before the state-specific handling
                // below, and is subscribed with components.clock.
                CompletableFromAction(CallbackRunner(components, 2)).subscribeCompletableWithScheduler(components.clock)
                when (state) {
                    is BookingState.Available -> components.actions.onShown()
                    is BookingState.Deleted -> {
                        components.actions.onHidden()
                        // A deleted booking hides the view and turns the countdown tracker off. It
                        // then cancels the three notification types below for that booking id, one
                        // call each.
                        components.countdownTracker.onToggled(false)
                        val bookingId = state.bookingId
                        val types = arrayOf(
                            NotificationType.GUIDE_ONLINE,
                            NotificationType.CHECKLIST_THINK_ABOUT_PACKING,
                            NotificationType.CHECKLIST_STARTS_PACKING
                        )
                        for (type in types) {
                            components.bookingRepository.cancel(type, bookingId)
                        }
                    }
                    is BookingState.Expired, BookingState.NotFound -> components.actions.onHidden()
                    is BookingState.Past -> components.actions.onStopped()
                    is BookingState.Active -> components.actions.onStarted()
                    else -> Unit
                }
            }
            else -> {
                // Every eventKind other than 0, 1 and 2 reaches this branch.
                val reason = any as LogoutReason
                when (reason) {
                    // Only a USER logout asks for confirmation. Agreeing logs out with the same
                    // reason, and dismissing publishes AccountEvent.Opened. Every other reason
                    // logs out at once without a dialog.
                    LogoutReason.USER -> {
                        val dialogBuilder = activity.dialogBuilder
                        dialogBuilder.setDialog(
                            DialogModel(
                                iconResId = null,
                                headerResId = R.string.account_logout_popup_title,
                                messageResId = R.string.account_logout_popup_copy,
                                primaryButtonTextResId = R.string.account_logout_popup_agree,
                                secondaryButtonTextResId = R.string.account_logout_popup_dismiss,
                                positiveAction = LogoutReasonHandler(activity, reason),
                                negativeAction = AccountEventHandler(activity)
                            )
                        )
                        dialogBuilder.show()
                    }
                    else -> activity.logoutEvents.logout(reason)
                }
            }
        }
    }
}
