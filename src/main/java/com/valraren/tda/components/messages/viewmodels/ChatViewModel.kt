/*
 * Loads a chat's messages as a reactive stream and exposes them as LiveData. The booking for
 * chatId is fetched once and expanded into a message stream. Two mapping steps then run on each
 * emission, and each result is pushed into the messages holder. Reading loadMessages starts this
 * pipeline, and only the first read does so; state receives the stream's progress.
 */
package com.valraren.tda.components.messages.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.events.AnalyticsEvents
import app.chat2.BookingChatInteractor
import app.chat2.ChatMessagesFunction
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.trackFlowableState
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.data.auth.CrashReporter
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.Flowable
import io.reactivex.functions.Function
import com.valraren.tda.data.auth.BookingIdentifier
import org.reactivestreams.Publisher
@Suppress("MaxLineLength")
class ChatViewModel(
    private val chatId: String?,
    private val messagesInteractor: BookingChatInteractor,
    private val schedulerProvider: SchedulerProvider,
    internal val analytics: AnalyticsEvents,
    private val crashReporter: CrashReporter,
) : DisposableViewModel() {

    /**
     * Declared read-only for observers, but it is a MutableLiveData, which the loadMessages
     * subscriber writes through a cast.
     */
    val messages: LiveData<List<TdaChatMessageUiModel>> = MutableLiveData()
    internal val state = SingleLiveEvent<UiState>()

    /**
     * The lazy block runs once: the first read subscribes, and every later read returns the same
     * LiveData without subscribing again.
     */
    val loadMessages: LiveData<List<TdaChatMessageUiModel>> by lazy {
        // The flatMap passes delayErrors false and bufferSize for both concurrency and prefetch,
        // so an inner error ends the stream at once.
        val bookingMessages = messagesInteractor
            .fetchBooking(chatId)
            .toFlowable()
            .flatMap(
                // The dispatcher is typed loosely; kind 0 maps the booking to its messages stream.
                ChatMessagesFunction(messagesInteractor, 0) as Function<BookingIdentifier, Publisher<Any>>,
                false,
                Flowable.bufferSize(),
                Flowable.bufferSize()
            )
        // The inner map runs kind 1 first, then the outer map applies kind 2 to its result; the
        // error callback below is empty.
        FlowableMap(
            FlowableMap(bookingMessages, ChatMessagesFunction(messagesInteractor, 1)),
            ChatMessagesFunction(messagesInteractor, 2)
        )
            .logFlowableErrors(crashReporter)
            .applyFlowableSchedulers(schedulerProvider)
            .trackFlowableState(state)
            .subscribe(
                { value ->
                    (messages as MutableLiveData<List<TdaChatMessageUiModel>>).value = value as List<TdaChatMessageUiModel>
                },
                { }
            )
            .also {
                // Kept in the view model's shared disposables, so this subscription is released
                // together with the others.
                disposables.add(it)
            }

        messages
    }
}
