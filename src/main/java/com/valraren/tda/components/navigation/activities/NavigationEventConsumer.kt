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
import dialogcontent.DialogContent
import app.dialogs.DialogParams
import io.reactivex.internal.operators.completable.CompletableFromAction
/**
 * eventKind fixes how `any` is cast: 0 is AccountEvent, 1 is UpdateData, 2 is BookingState, and
 * any other value is LogoutReason. A payload of another type throws ClassCastException.
 */
internal class NavigationEventConsumer(
    private val activity: NavigationActivity,
    private val eventKind: Int
) : ActionConsumer<Any> {
    override fun accept(any: Any) {
        when (eventKind) {
            0 -> {
                val event = any as AccountEvent
                activity.accountEventsTracker.value.onAccountEvent(event)
                if (event is AccountEvent.AccountCreated) {
                    // The account-created snackbar appears 2000 ms later on the main thread. The
                    // refresh below does not wait for it.
                    Handler(Looper.getMainLooper()).postDelayed(NavigationRunnable(activity, 1), 2000L)
                }
                activity.navigationViewModel.refresh()
            }
            1 -> {
                val data = any as UpdateData
                val dialogBuilder = activity.dialogBuilder
                // A critical update gets an empty later label and a non-cancelable dialog. Null
                // text fields become empty strings.
                val ctaLabelLater = if (data.isCritical()) "" else data.ctaLabelLater ?: ""
                dialogBuilder.build(
                    DialogParams(
                        content = DialogContent(
                            data.title ?: "",
                            data.subTitle ?: "",
                            data.ctaLabelUpdate ?: "",
                            ctaLabelLater
                        ),
                        positiveAction = UpdateLinkOpener(data),
                        negativeAction = DialogDismisser(activity),
                        isCancelable = !data.isCritical()
                    )
                )
                dialogBuilder.show()
            }
            2 -> {
                val state = any as BookingState
                val components = activity.countdownComponents.value
                // Subscribed on components.scheduler before the listener is told of the new state.
                CompletableFromAction(CallbackRunner(components, 2)).subscribeCompletableWithScheduler(components.scheduler)
                when (state) {
                    is BookingState.Available -> components.listener.onBookingAvailable()
                    is BookingState.Deleted -> {
                        components.listener.onBookingUnavailable()
                        // Only Deleted turns notifications off and cancels these three types for
                        // its bookingId. Other notification types are kept.
                        components.preferences.setNotificationsEnabled(false)
                        val bookingId = state.bookingId
                        val types = arrayOf(
                            NotificationType.GUIDE_ONLINE,
                            NotificationType.CHECKLIST_THINK_ABOUT_PACKING,
                            NotificationType.CHECKLIST_STARTS_PACKING
                        )
                        for (type in types) {
                            components.notifications.cancel(type, bookingId)
                        }
                    }
                    is BookingState.Expired, BookingState.NotFound -> components.listener.onBookingUnavailable()
                    is BookingState.Past -> components.listener.onBookingPast()
                    is BookingState.Active -> components.listener.onBookingActive()
                    else -> Unit
                }
            }
            else -> {
                val reason = any as LogoutReason
                // Only a user-initiated logout asks for confirmation; any other reason logs out at
                // once. Agreeing logs out with the same reason, and dismissing reports
                // AccountEvent.Opened.
                when (reason) {
                    LogoutReason.USER -> {
                        val dialogBuilder = activity.dialogBuilder
                        dialogBuilder.build(
                            DialogParams(
                                titleRes = R.string.account_logout_popup_title,
                                messageRes = R.string.account_logout_popup_copy,
                                positiveButtonRes = R.string.account_logout_popup_agree,
                                negativeButtonRes = R.string.account_logout_popup_dismiss,
                                positiveAction = LogoutReasonHandler(activity, reason),
                                negativeAction = AccountEventHandler(activity)
                            )
                        )
                        dialogBuilder.show()
                    }
                    else -> activity.logoutHandler.logout(reason)
                }
            }
        }
    }
}
