/*
 * Creates PrideVoViewModel instances for ViewModelProvider, each one receiving the analytics
 * object passed to this factory.
 */
package app.pridevo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dravito.PrideVoAnalytics

class PrideVoViewModelFactory(private val analytics: PrideVoAnalytics): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Passes for PrideVoViewModel or any supertype, such as ViewModel itself.
        if (!modelClass.isAssignableFrom(PrideVoViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }

        // The cast holds because the check above leaves T as PrideVoViewModel or one of its
        // supertypes.
        @Suppress("UNCHECKED_CAST")
        return PrideVoViewModel(analytics) as T
    }

}
