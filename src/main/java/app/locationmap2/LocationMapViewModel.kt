/*
 * Exposes a loading flag and a map UI state derived from the stored location-and-map record for
 * one package id.
 */
package app.locationmap2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.form.FormFieldHolder
import app.dravito.PrideVoAnalytics
import app.locationmap.LocationAndMapHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistDispatchFunction
import com.valraren.tda.components.pridevo.locationandmap.uimodels.MapUiModel

class LocationMapViewModel(
    locationAndMapRepository: LocationAndMapHolder,
    val mapper: FormFieldHolder,
    val prideVoAnalytics: PrideVoAnalytics,
    packageId: String
) : ViewModel() {

    /**
     * Holds no value until a caller sets or posts one.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Maps the DAO's LiveData for this package through ChecklistDispatchFunction, built with this
     * view model and 3. The casts widen the source to LiveData<Any?> and narrow the result to a
     * pair of an optional map model and a view-model list. Generics are erased, so the casts are
     * not checked here. The mapping runs for each emission only while the result is observed.
     */
    @Suppress("UNCHECKED_CAST")
    val mapUiState: LiveData<Pair<MapUiModel?, List<BaseViewModel>>> =
        Transformations.map(
            locationAndMapRepository
                .locationAndMapDao
                .getLocationAndMapByPackageId(packageId) as LiveData<Any?>,
            ChecklistDispatchFunction(this, 3)
        ) as LiveData<Pair<MapUiModel?, List<BaseViewModel>>>
}
