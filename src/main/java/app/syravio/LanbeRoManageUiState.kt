/*
 * Data class whose defaults start in loading, with tab index 0 selected, the banner hidden, no
 * error and an empty tab list.
 */
package app.syravio

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.hotel.activities.models.HotelManageActivityTabUi

data class LanbeRoManageUiState(
    val loading: Boolean = true,
    val selectedTabIndex: Int = 0,
    val showBanner: Boolean = false,
    val errorState: ErrorState? = null,
    val data: List<HotelManageActivityTabUi> = emptyList(),
)
