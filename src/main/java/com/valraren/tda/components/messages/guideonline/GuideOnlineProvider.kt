/*
 * The manager is built on first access from the chat repository, booking provider, default
 * schedulers and crash reporter. Kotlin's default lazy is synchronized, so concurrent first calls
 * share one instance. Every accessor returns that same instance, so the handler and the observers
 * work on the same subject and relay.
 */
package com.valraren.tda.components.messages.guideonline

import app.chat.time.ChatTimeProviders
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import app.scheduler.DefaultSchedulerProvider

/**
 * Holds a single lazily created [GuideOnlineManager] and exposes it
 * through the Guide online interfaces.
 */
object GuideOnlineProvider {

    private val impl: GuideOnlineManager by lazy {
        GuideOnlineManager(
            repository = ChatTimeProviders.provideChatRepository(),
            authRepository = BookingProviderFactory.createBookingProvider(),
            scheduler = DefaultSchedulerProvider(),
            userSession = CrashReporterProvider.getCrashReporter()
        )
    }

    @JvmStatic
    fun provideObserver(): GuideOnlineStateSource = manager()

    @JvmStatic
    fun provideHandler(): GuideOnlineHandler = manager()

    fun manager(): GuideOnlineManager = impl
}
