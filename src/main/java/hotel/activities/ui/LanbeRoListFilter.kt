/*
 * Narrows an activity list to the selected interests, then tidies the result. Day headers left
 * with no activities are removed together with their separators. The calendar strip keeps only the
 * days whose header survived. When no filter id is selected, the input is returned unchanged.
 */
package hotel.activities.ui

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoCalendarDayUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoDayHeaderUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoListUiData

object LanbeRoListFilter {

    fun filterActivities(
        data: LanbeRoListUiData,
        selectedFilters: Map<Int, List<Int>>?
    ): LanbeRoListUiData {
        // Ids from every filter group are pooled, so an activity matches if it shares any one id
        // with any group.
        val selectedIds = selectedFilters.orEmpty().values.flatten().toSet()

        if (selectedIds.isEmpty()) return data

        // Only activity rows are tested; headers, separators and other rows pass through to the
        // cleanup below.
        val filteredItems = data.activities.filter { item ->
            item !is LanbeRoActivityUiModel || item.interestIds
                .intersect(selectedIds)
                .isNotEmpty()
        }

        val itemsToRemove = mutableSetOf<BaseViewModel>()
        // A header followed by a separator, or by nothing, has no activities under it. Example:
        // [header A, separator, header B, activity] removes header A and that separator. A
        // trailing header also takes the separator before it.
        filteredItems.forEachIndexed { index, item ->
            if (item is LanbeRoDayHeaderUiModel) {
                val next = filteredItems.getOrNull(index + 1)
                if (next is SeparatorViewModel || next == null) {
                    itemsToRemove += item // header should be removed
                    if (next != null) {
                        itemsToRemove += next // separator after the header
                    } else {
                        val previous = filteredItems.getOrNull(index - 1)
                        if (previous is SeparatorViewModel) {
                            itemsToRemove += previous // separator before the last header
                        }
                    }
                }
            }
        }

        // remove day headers left without activities, with their separators
        val finalItems = filteredItems - itemsToRemove

        // filter calendar header
        val filteredCalendar = data.calendar
            .let { calendar ->
                val headerTimestamps = finalItems.filterIsInstance<LanbeRoDayHeaderUiModel>()
                // Non-day calendar items are dropped, and only days whose timestamp equals a
                // remaining header's timestamp stay.
                calendar
                    .filterIsInstance<LanbeRoCalendarDayUiModel>()
                    .filter { calendarItem ->
                        headerTimestamps.any { header -> calendarItem.timestamp == header.timestamp }
                    }
                    .let { updatedCalendar ->
                        if (updatedCalendar.none { it.selected }) {
                            // If the selected day was filtered out, the first remaining day
                            // becomes selected; an empty calendar stays empty.
                            updatedCalendar.mapIndexed { index, item ->
                                item.copy(selected = index == 0)
                            }
                        } else {
                            updatedCalendar
                        }
                    }
            }

        return data.copy(
            calendar = filteredCalendar,
            activities = finalItems
        )
    }
}
