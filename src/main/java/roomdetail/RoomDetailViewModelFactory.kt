/*
 * Creates RoomDetailViewModel with a RoomDetailSource built on the shared repository and a new
 * SearchUiModule. It also gives it default schedulers and the app crash reporter.
 */
package roomdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.branerix.room.RoomDetailSource
import app.scheduler.DefaultSchedulerProvider
import app.search.config.SearchUiModule
import com.valraren.tda.data.auth.CrashReporterProvider
import di.modules.ServiceModule

internal class RoomDetailViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes for supertypes such as ViewModel, and those requests receive a
        // RoomDetailViewModel too.
        if (modelClass.isAssignableFrom(RoomDetailViewModel::class.java)) {
            return RoomDetailViewModel(
                useCase = RoomDetailSource(
                    ServiceModule.provideBraneRixRepository(),
                    SearchUiModule()
                ),
                schedulers = DefaultSchedulerProvider(),
                session = CrashReporterProvider.getCrashReporter()
            ) as T
        } else {
            // Any other requested class fails immediately.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
