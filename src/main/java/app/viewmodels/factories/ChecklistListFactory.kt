/*
 * Creates a ChecklistViewModel2 from a checklist repository, a booking-identifier repository and a
 * tracker when a ViewModelProvider asks for it.
 */
package app.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.tracking.BookflowTracker
import app.checklist3.ChecklistRepository
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistViewModel2
import com.valraren.tda.data.auth.BookingIdentifierRepository

internal class ChecklistListFactory(
    private val dataSource: ChecklistRepository,
    private val authRepository: BookingIdentifierRepository,
    private val mapper: BookflowTracker,
): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Only ChecklistViewModel2 or one of its supertypes gets through; any other requested
        // class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(ChecklistViewModel2::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }

        // Each call builds a new instance, and caching is left to the provider's ViewModelStore.
        @Suppress("UNCHECKED_CAST")
        return ChecklistViewModel2(dataSource, authRepository, mapper) as T
    }
}
