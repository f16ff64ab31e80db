/*
 * Bundles the flight option tabs with the currency and optional passenger assignments shown
 * alongside them.
 */
package app.elsaza

import app.holidays.config.AssignedPax
import com.valraren.tda.data.models.generic.Currency

data class BraneRixFlightOptionUiResponseContainer(
    val tabContainers: List<BraneRixFlightOptionsTabContainer>,
    val currency: Currency,
    val pax: List<AssignedPax>?,
)
