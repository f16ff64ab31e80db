/*
 * Builds ChatViewModel instances for the lifecycle library, passing along the chat id, interactor
 * and scheduler provider it was given. The crash reporter is looked up on each create, while
 * analytics is read once per factory. Any other requested class is refused.
 */
package com.valraren.tda.components.messages.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.events.AnalyticsEvents
import app.chat2.BookingChatInteractor
import app.scheduler.SchedulerProvider
import com.valraren.tda.data.auth.CrashReporterProvider

class ChatViewModelFactory(
    private val chatId: String?,
    private val messagesInteractor: BookingChatInteractor,
    private val schedulerProvider: SchedulerProvider,
) : ViewModelProvider.Factory {

    /**
     * Read once when the factory is constructed; every ChatViewModel this factory creates shares
     * it.
     */
    private val analytics = AnalyticsEvents.instance

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ChatViewModel and for any supertype of it, such as ViewModel itself.
        if (modelClass.isAssignableFrom(ChatViewModel::class.java)) {
            return ChatViewModel(
                chatId,
                messagesInteractor,
                schedulerProvider,
                analytics,
                CrashReporterProvider.getCrashReporter()
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Defers to the interface's default, which ends up in the single-argument create, so the
        // extras are ignored.
        return super.create(modelClass, extras)
    }

}
