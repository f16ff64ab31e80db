/*
 * Data class whose defaults describe a first load: loading on, no error, empty data, hasFilters
 * true, no filters selected and both scroll positions at zero.
 */
package app.syravio

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.hotel.activities.models.LanbeRoListUiData

data class LanbeRoListUiState(
    val loading: Boolean = true,
    val errorState: ErrorState? = null,
    val data: LanbeRoListUiData = LanbeRoListUiData(),
    val hasFilters: Boolean = true,
    val selectedFilterCount: Int = 0,
    val activitiesScrollPosition: Int = 0,
    val calendarScrollPosition: Int = 0,
)
