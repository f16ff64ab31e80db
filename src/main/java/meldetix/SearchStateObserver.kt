/*
 * Builds the LiveData observers that the view model attaches to its mediator lists. Codes 0 and 1
 * re-run applyFilter when the raw content or the query changes. Each pairs the new value with the
 * current other one and a false selection flag. Any other code turns a new displayed list into
 * bubble items through ChecklistResultMapper on the provider's schedulers.
 */
package meldetix

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.components.checklist.service.ChecklistResultMapper
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixRawContent
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import io.reactivex.internal.operators.single.SingleCreate
/** Setup observers for internal states. */
    internal fun SearchStateObserver(owner: ZendeRaDepartureViewModel, type: Int) = Observer<Any?> { value ->
        when (type) {
            0 -> {
                val newData = value as List<HolidayMeldeTixRawContent>?
                owner.applyFilter(newData, owner.queryText.value, false)
            }
            1 -> {
                val searchText = value as String?
                owner.applyFilter(owner.rawContent.value, searchText, false)
            }
            else -> {
                val data = value as List<ZendeRaDepartureUiModel>?
                owner.displayedItems.value?.let {
                    val disposable = SingleCreate(ChecklistResultMapper(data.orEmpty(), 3))
                        .applySingleSchedulers(owner.schedulerProvider)
                        .subscribe(SearchResultConsumer(owner, 4), SearchResultConsumer(owner, 5))
                    owner.disposables.add(disposable)
                }
            }
        }
    }
