/*
 * Turns one integer code into an ActionConsumer that writes RxJava callback values into the view
 * model's LiveData. Codes 0 and 1 set the loading state to loading. Code 2 takes a filter result,
 * and code 3 passes a failure to handleError. Code 4 stores bubble items, and any other code
 * empties them. Each branch casts the value without a check, so a caller must pair each code with
 * the value type its stream emits.
 */
package meldetix

import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixDoneUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureBubblesListItemUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.hasAtLeastOneElementSelected
import com.valraren.tda.components.search.holiday.departurepicker.models.setDisplay
import com.valraren.tda.components.search.holiday.departurepicker.models.setError
import com.valraren.tda.components.search.holiday.departurepicker.models.setLoading
import com.valraren.tda.landetec.base.state.error.ErrorState
import functions.ActionConsumer

/** Handles subscription, result and error events of the view model's streams. */
    internal fun SearchResultConsumer(owner: ZendeRaDepartureViewModel, type: Int) = ActionConsumer<Any?> { value ->
        when (type) {
            0 -> {
                owner.loadingState.setLoading()
            }
            1 -> {
                owner.loadingState.setLoading()
            }
            2 -> {
                val uiContent = value as List<ZendeRaDepartureUiModel>
                // A non-empty result updates the done state before the list. The first flag is
                // true when any row allows multi-selection, and the second comes from
                // hasAtLeastOneElementSelected.
                if (uiContent.isNotEmpty()) {
                    owner.doneState.value = HolidayMeldeTixDoneUiModel(
                        uiContent.any { it.isMultiSelectionAvailable },
                        uiContent.hasAtLeastOneElementSelected()
                    )
                    // Setting displayedItems also rebuilds the bubbles through SearchStateObserver
                    // code 2 while the list is observed.
                    owner.displayedItems.value = uiContent
                    owner.loadingState.setDisplay()
                } else {
                    // An empty result always ends in an error state. It is a general error only
                    // when no query text is set, and a data error when text is typed.
                    if (owner.queryText.value.isNullOrEmpty()) {
                        owner.loadingState.setError(ErrorState.GeneralError(Throwable("empty")))
                    } else {
                        owner.loadingState.setError(ErrorState.DataError(null))
                    }
                }
            }
            3 -> {
                val t = value as Throwable
                owner.handleError(t)
            }
            4 -> {
                val items = value as List<ZendeRaDepartureBubblesListItemUiModel>?
                owner.bubbleItems.value = items
            }
            else -> {
                owner.bubbleItems.value = emptyList()
            }
        }
    }
