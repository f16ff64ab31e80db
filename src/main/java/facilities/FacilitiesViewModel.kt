/*
 * Exposes a facility package's content as a list of view models. The repository's LiveData for
 * packageId is mapped through ChecklistDispatchFunction, which is handed this ViewModel. Each new
 * value from the repository becomes a fresh list while items is observed.
 */
package facilities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.content.generic.GenericContentMapper
import app.pridevo.facilities.FacilitiesRepository
import app.dravito.PrideVoAnalytics
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistDispatchFunction
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class FacilitiesViewModel(facilitiesRepository: FacilitiesRepository,
                          internal val facilitiesMapper: GenericContentMapper,
                          internal val prideVoAnalytics: PrideVoAnalytics,
                          packageId: String) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    /**
     * Both casts are unchecked. The source is widened to LiveData<Any?> to fit the function, and
     * the result is narrowed with no runtime check, so a wrong element type only fails where an
     * item is read.
     */
    @Suppress("UNCHECKED_CAST")
    val items : LiveData<List<BaseViewModel>> = Transformations.map(
        facilitiesRepository.findById(packageId) as LiveData<Any?>,
        ChecklistDispatchFunction(this, 2)
    ) as LiveData<List<BaseViewModel>>

}
