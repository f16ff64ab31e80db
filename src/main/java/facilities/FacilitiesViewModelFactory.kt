/*
 * Builds FacilitiesViewModel instances for ViewModelProvider, passing along the repository,
 * mapper, analytics and package id the factory was given.
 */
package facilities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.generic.GenericContentMapper
import app.pridevo.facilities.FacilitiesRepository
import app.dravito.PrideVoAnalytics

class FacilitiesViewModelFactory(private val facilitiesRepository: FacilitiesRepository,
                                 private val mapper: GenericContentMapper,
                                 private val prideVoAnalytics: PrideVoAnalytics,
                                 private val packageId: String) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        with(modelClass) {
            when {
                // isAssignableFrom also accepts supertypes, so asking for ViewModel::class still
                // yields a FacilitiesViewModel. An unrelated class reaches the else branch and
                // throws.
                isAssignableFrom(FacilitiesViewModel::class.java) -> return FacilitiesViewModel(facilitiesRepository, mapper, prideVoAnalytics, packageId) as T
                else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
            }
        }
    }
}
