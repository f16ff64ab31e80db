/*
 * Creates ShortlistViewModel instances for ViewModelProvider from the interactor and scheduler
 * provider given at construction.
 */
package shortlist2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.SchedulerProvider
import app.search.shortlist.ShortlistDependencies

class ShortlistViewModelFactory(private val interactor: ShortlistDependencies,
                                private val scheduleProvider: SchedulerProvider) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast is unchecked because T is erased at runtime. Any class that ShortlistViewModel is
     * assignable to passes, so even ViewModel::class.java yields a ShortlistViewModel. Any other
     * class throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            modelClass.isAssignableFrom(ShortlistViewModel::class.java) ->
                ShortlistViewModel(interactor, scheduleProvider) as T
            else ->
                throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
}
