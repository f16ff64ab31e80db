package app.review

import app.account.SettingsSource
import app.di2.RepositoryModule
import app.di2.SettingsRepositoryModule
import app.scheduler.DefaultSchedulerProvider
import app.user.UserStoreProvider
import appcontext.ActivityContextTracker
import com.google.android.play.core.review.ReviewManagerFactory
import com.valraren.tda.components.review.viewmodel.ReviewManager
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.utils.date.DateServiceLocator

object ReviewViewModelFactory {

    /**
     * Assembles a new ReviewViewModel from service locators on each call.
     * ContextHolder.contextProvider must be an ActivityContextTracker, or the cast throws
     * ClassCastException.
     */
    fun createReviewViewModel(): ReviewViewModel {
        val userStore = UserStoreProvider.provideUserStore()
        val dateUtils = DateServiceLocator.getDateService()
        val accountRepository = RepositoryModule.provideAccountRepository()
        val settingsRepository = SettingsRepositoryModule.provideSettingsRepository()
        val settingsSource = SettingsSource(settingsRepository)
        val schedulerProvider = DefaultSchedulerProvider()
        val contextProvider = ContextHolder.contextProvider as ActivityContextTracker
        val context = contextProvider.context
        // ReviewManagerFactory.create enables PlayCoreDialogWrapperActivity for this app's package
        // itself.
        // Prefers the application context and falls back to the tracked context when that is null.
        val reviewManager = ReviewManager(
            contextProvider, ReviewManagerFactory.create(
                context.applicationContext ?: context
            )
        )
        return ReviewViewModel(
            userStore,
            dateUtils,
            accountRepository,
            settingsSource,
            schedulerProvider,
            reviewManager
        )
    }
}
