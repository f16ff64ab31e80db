/*
 * Supplies ContactViewModel to the lifecycle library with only a chat id as input. Every other
 * dependency comes from global providers on each create call. The constructor arguments are
 * positional, so the chat time use case fills the interactor slot and the formatter fills the
 * mapper slot. A new DefaultSchedulerProvider is built each time.
 */
package com.valraren.tda.components.messages.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.ContextAnalyticsTracker
import app.chat.time.ChatTimeProviders
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.components.messages.guideonline.GuideOnlineProvider
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import routing.RouteFactoryModule

class ContactViewModelFactory(
    private val chatId: String?,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Passes for ContactViewModel and for any supertype, such as ViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = if (
        modelClass.isAssignableFrom(
            ContactViewModel::class.java
        )
    ) {
        ContactViewModel(
            ChatTimeProviders.provideChatTimeUseCase(),
            DefaultSchedulerProvider(),
            chatId,
            GuideOnlineProvider.manager(),
            ContextAnalyticsTracker(ContextHolder.getContextProvider()),
            ChatTimeProviders.provideChatTimeFormatter(),
            IntentsFactory.createExternalIntents(),
            RouteFactoryModule.createRouteFactory(),
            CrashReporterProvider.getCrashReporter(),
        ) as T
    } else {
        // Any class outside that hierarchy is refused and not built.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
