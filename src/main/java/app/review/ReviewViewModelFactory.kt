/*
 * Assembles ReviewViewModel by hand from module and locator calls, and wraps that in a
 * ViewModelProvider.Factory for lifecycle code. Each build makes new SettingsSource,
 * DefaultSchedulerProvider and ReviewManager instances, and the remaining dependencies come from
 * the providers.
 */
package app.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.SettingsSource
import app.di2.RepositoryModule
import app.di2.SettingsRepositoryModule
import app.scheduler.DefaultSchedulerProvider
import app.di4.AuthModule
import appcontext.ActivityContextTracker
import com.google.android.play.core.review.ReviewManagerFactory
import com.valraren.tda.components.review.viewmodel.ReviewManager
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator

object ReviewViewModelFactory {

    /**
     * Every call builds a separate view model along with its own set of those new instances.
     */
    fun createReviewViewModel(): ReviewViewModel {
        val userStore = AuthModule.provideUserStore()
        val dateUtils = DateServiceLocator.getDateService()
        val accountRepository = RepositoryModule.provideAccountRepository()
        val settingsRepository = SettingsRepositoryModule.provideSettingsRepository()
        val settingsSource = SettingsSource(settingsRepository)
        val schedulerProvider = DefaultSchedulerProvider()
        // Requires ContextHolder.contextProvider to be an ActivityContextTracker, or else the cast
        // throws ClassCastException; the same tracker goes to ReviewManager and also supplies the
        // context.
        val contextProvider = ContextHolder.contextProvider as ActivityContextTracker
        val context = contextProvider.getContext()
        // ReviewManagerFactory.create enables PlayCoreDialogWrapperActivity for this app's package
        // itself.
        // Prefers the application context and falls back to the tracked context when that is null.
        val reviewManager = ReviewManager(
            contextProvider, ReviewManagerFactory.create(
                context.applicationContext ?: context
            )
        )
        // Arguments go by position to the ReviewViewModel constructor, with the crash reporter
        // fetched at build time.
        return ReviewViewModel(
            userStore,
            dateUtils,
            accountRepository,
            settingsSource,
            schedulerProvider,
            reviewManager,
            CrashReporterProvider.getCrashReporter()
        )
    }

    /** A view model factory that builds each ReviewViewModel with [createReviewViewModel]. */
    fun getInstance(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // modelClass is not checked; each call builds a fresh ReviewViewModel, and the unchecked
        // cast hands it back as T.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = createReviewViewModel() as T
    }
}
