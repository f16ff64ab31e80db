/*
 * Builds LocationMapViewModel instances for a ViewModelProvider from the repository, mapper,
 * analytics and package id it holds.
 */
package app.locationmap2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.form.FormFieldHolder
import app.dravito.PrideVoAnalytics
import app.locationmap.LocationAndMapHolder

class LocationMapViewModelFactory(
    val repository: LocationAndMapHolder,
    val mapper: FormFieldHolder,
    val prideVoAnalytics: PrideVoAnalytics,
    val packageId: String
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes LocationMapViewModel or any supertype of it, such as ViewModel, and rejects other
        // classes.
        if (!modelClass.isAssignableFrom(LocationMapViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
        return LocationMapViewModel(repository, mapper, prideVoAnalytics, packageId) as T
    }
}
