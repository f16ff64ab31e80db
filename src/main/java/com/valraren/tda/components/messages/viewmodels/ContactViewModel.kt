/*
 * Backs the contact screen for one chat. It loads contact details, sends messages, opens the chat
 * link or the SMS app, and tracks a screen view. Session-bound actions go through withSession,
 * which resolves the booking for chatId before running the given block. Errors there are reported
 * as a DataError through state. messagesList holds the messages shown to the user, and the init
 * subscription rewrites their statuses when the sender reports it is unavailable.
 */
package com.valraren.tda.components.messages.viewmodels

import android.content.Intent
import app.analytics.events.ContextAnalyticsTracker
import app.chat.TdaChatState
import app.chat2.BookingChatInteractor
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.network.models.request.SendMessageBody
import com.valraren.network.models.request.SendMessageRequest
import java.util.Date
import app.dispatch6.EnabledModeDispatcher
import com.valraren.tda.components.messages.guideonline.GuideOnlineSignals
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.subscribeToAuthAction
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.EventParams
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import messages.ui.ChatMessagesMapper

@Suppress("TooManyFunctions", "MaxLineLength")
class ContactViewModel(
    private val messagesInteractor: BookingChatInteractor,
    private val schedulerProvider: SchedulerProvider,
    internal val chatId: String?,
    private val messageSender: GuideOnlineSignals,
    internal val analytics: ContextAnalyticsTracker,
    internal val contactRepository: ChatMessagesMapper,
    private val navigator: ExternalIntents,
    private val routeFactory: RouteNavigator,
    private val session : CrashReporter,
) : DisposableViewModel() {

    internal val state = SingleLiveEvent<UiState>()
    /**
     * Emits the contact details resolved by fetchContact.
     */
    internal val contactDetails = SingleLiveEvent<TdaChatState>()

    init {
        // messageSender reports a send that failed as not available: the messages still sending
        // are flagged failed, so the user can retry them.
        disposables.add(
            messageSender.observeAvailable()
                .filter { available -> !available }
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe {
                    // The status only changes on a copy, so the original objects are not mutated.
                    // Example: [chat status 0, chat status 2, other model] becomes [copy with
                    // status 1, same, same].
                    messagesList.value = getMessages().map { model ->
                        if (model is TdaChatMessageUiModel && model.status == 0) model.copy().apply { status = 1 } else model
                    }
                }
        )
    }

    /**
     * The fetch flag and kind 5 go to the dispatcher, which maps the booking to the contact state.
     */
    fun fetchContact(fetch: Boolean) {
        val contactSingle = SingleFlatMap(
            messagesInteractor.fetchBooking(chatId),
            EnabledModeDispatcher(messagesInteractor, fetch, 5) as Function<BookingIdentifier, SingleSource<TdaChatState>>
        )
            .logSingleErrors(session)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(state)
        // The observer is built explicitly so that the same object can both subscribe and be
        // stored as a disposable.
        val observer = ConsumerSingleObserver<TdaChatState>(
            {
                contactDetails.value = it
            },
            {
                // Any failure replaces the state with a DataError rather than leaving the last
                // state in place.
                state.value = UiState.ErrorUiState(ErrorState.DataError())
            }
        )
        contactSingle.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Resolves the booking from bookingReference rather than chatId.
     */
    fun sendMessage(bookingReference: String, message: String, timestamp: Long) {
        // A null identifier makes the !! throw inside the mapper, and RxJava delivers that as an
        // error of the completable.
        messagesInteractor
            .fetchBooking(bookingReference)
            .flatMapCompletable { identifier ->
                // Posted under the booking's reservation code, dated with the given timestamp.
                messagesInteractor.chatRepository.api.sendMessage(
                    identifier!!.reservationCode,
                    SendMessageRequest(SendMessageBody(message, Date(timestamp)))
                )
                    // Then the booking's messages are fetched and stored, with the answer.
                    .andThen(messagesInteractor.chatRepository.fetchMessages(null, identifier).ignoreElement())
            }
            .let(messageSender::subscribeCompletable)
    }

    /**
     * Resolves the booking for chatId and runs function only on success. The subscription is added
     * to disposables, and an error sets a DataError state.
     */
    private fun withSession(function: (BookingIdentifier) -> Unit) =
        subscribeToAuthAction(
            interactor = messagesInteractor,
            reference = chatId,
            schedulerProvider = schedulerProvider,
            onError = {
                state.value = UiState.ErrorUiState(ErrorState.DataError())
            },
            onSubscribe = {
                addDisposable(it)
            },
            onSuccess = {
                function.invoke(it)
            },
        )

    /**
     * Must be assigned before openSmsApp runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var smsNumber: String

    internal val messagesList = SingleLiveEvent<List<BaseViewModel>>()

    /**
     * Returns an empty list until the first value has been posted.
     */
    fun getMessages(): List<BaseViewModel> = messagesList.value ?: emptyList()


    fun navigateToChat() {
        withSession {
            routeFactory.openLink(it.reservationCode)
        }
    }

    companion object {
        @JvmStatic
        fun openSmsApp(viewModel: ContactViewModel) {
            viewModel.navigator.launchWithFallback(
                intentStr = viewModel.smsNumber,
                action = Intent.ACTION_SENDTO,
                fallbackPrefix = "smsto:"
            )
        }
    }

    /**
     * Logs the details-page screen view, with the resolved booking's parameters and the current
     * context.
     */
    fun trackDetailsView() {
        withSession {
            analytics.trackScreenView(
                screenName = "gol_details_page",
                params = EventParams.Builder(
                    context = analytics.contextProvider.getContext(),
                    params = it.asParams()
                )
                    .build(),
                path = "guide-online:"
            )
        }
    }
}
