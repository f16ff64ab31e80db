/*
 * Adapts a held list into results for RxJava chains, with responseType choosing the branch. As a
 * Function, apply combines an incoming value with the held items for types 0 to 2 and any other
 * type. As a SingleOnSubscribe, subscribe emits one value computed from the held items alone, for
 * type 3 and any other type. The generic casts are unchecked, and each class cast throws
 * ClassCastException on a mismatch, so the caller must pass a value and items that fit the chosen
 * type.
 */
package com.valraren.tda.components.checklist.service

import com.valraren.network.models.response.checklist.DefaultChecklistResponse
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapModel
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.toZendeRaDepartureBubblesListItemUiModel
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import app.search.state.DisplayUiState
import app.search.state.DurationUiState
import app.search.state.FlexibilityUiState
import app.search.state.FlightConfigUiState
import app.search.state.BraneRixUiState
import app.search.state.TextUiState
import app.search.state.UiState

class ChecklistResultMapper(
    val items: List<*>,
    val responseType: Int
) : Function<Any, Any>, SingleOnSubscribe<Any> {

    /**
     * Only type 0 puts the items first in its Pair. Type 2 and any other type put the value first,
     * so the consumer must read each pair according to its type.
     */
    override fun apply(value: Any): Any = when (responseType) {
        0 -> Pair(items, value as DefaultChecklistResponse)
        // The map is flagged when there are invalid pickup items
        1 -> ExcursionPickupMapModel(value as List<Nothing>, items.isNotEmpty())
        2 -> Pair(value as RecentlyViewedExcursionEntity, items)
        else -> Pair(value as Boolean, items)
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (responseType) {
            // Selected parents first, then selected children whose parent is not selected
            3 -> {
                // This is an unchecked cast, so type 3 relies on items holding
                // ZendeRaDepartureUiModel.
                val holidaysSearchList = items as List<ZendeRaDepartureUiModel>
                // Example: A (no parent, selected), B (parent A, selected), C (parent X, selected)
                // and D (no parent, unselected) give the parents [A] and the children [C]. The
                // emitted list is A then C, each group kept in input order.
                val departurePoints = holidaysSearchList
                    .filter { it.parentId == null && it.selectionStatus == HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelSelected }
                // Each selected child scans departurePoints for its parent, so the work grows with
                // the number of parents times the number of children.
                emitter.onSuccess(
                    departurePoints.plus(
                        holidaysSearchList
                            .filter { it.parentId != null && it.selectionStatus == HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelSelected && !departurePoints.any { departureUiModel -> departureUiModel.id == it.parentId } }
                    ).map { it.toZendeRaDepartureBubblesListItemUiModel() }
                )
            }

            else -> {
                // Emits true only when no item is one of the six ErrorUiState kinds whose
                // errorState is HiddenState. An empty list gives true, and a single hidden
                // TextUiState error among otherwise valid items gives false.
                emitter.onSuccess(
                    (items as List<UiState>).none {
                        (it is BraneRixUiState.ErrorUiState && it.errorState == ErrorState.HiddenState
                                || (it is TextUiState.ErrorUiState && it.errorState == ErrorState.HiddenState
                                || (it is FlightConfigUiState.ErrorUiState && it.errorState == ErrorState.HiddenState
                                || (it is DurationUiState.ErrorUiState && it.errorState == ErrorState.HiddenState
                                || (it is FlexibilityUiState.ErrorUiState && it.errorState == ErrorState.HiddenState
                                || (it is DisplayUiState.ErrorUiState && it.errorState == ErrorState.HiddenState))))))
                    }
                )
            }
        }
    }
}
