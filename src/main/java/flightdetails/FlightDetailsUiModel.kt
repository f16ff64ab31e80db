/*
 * Holds top and bottom view model sections and an optional map config; bottomSection defaults to
 * the same list as topSection.
 */
package flightdetails

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import map.marker.MapConfigImpl

data class FlightDetailsUiModel(
    val topSection: List<BaseViewModel> = emptyList(),
    val bottomSection: List<BaseViewModel> = topSection,
    val mapConfig: MapConfigImpl? = null
)
