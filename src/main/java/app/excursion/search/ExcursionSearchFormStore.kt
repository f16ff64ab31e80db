package app.excursion.search

import androidx.lifecycle.LiveData
import com.valraren.tda.components.search.excursion.models.ExcursionSearchFormShortlistUiModel
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import io.reactivex.Completable
import io.reactivex.Single
import com.valraren.tda.landetec.location.Coordinates
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface ExcursionSearchFormStore {

    fun saveQuery(query: String): Completable

    /**
     * Either date may be null.
     */
    fun saveDates(fromDate: Date?, toDate: Date?): Completable

    /**
     * A missing stored form is given as a default entity, never as null.
     */
    fun getSearchForm(): Single<ExcursionSearchFormEntity>

    fun getSearchFormLiveData(): LiveData<ExcursionSearchFormEntity>

    fun clearSearchForm(): Completable

    /**
     * Turns the stored form into the data for a search request.
     */
    fun getSearchRequest(): Single<SearchRequestData>

    fun getShortlist(): Flow<ExcursionSearchFormShortlistUiModel?>

    /**
     * The coordinates to search around. [isEnabled] false means location use is off for this search.
     */
    fun getLocation(isEnabled: Boolean): Single<Coordinates>
}
