/*
 * Groups the excursions interactor, the holiday repository and a DateHolder into one value object,
 * which only exposes them and adds no logic.
 */
package app.recentlyviewed.model

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsInteractor
import app.recentlyviewed2.RecentlyViewedHolidayRepository

@StabilityInferred(parameters = 0)
class RecentlyViewedDependencies(
    val excursions: RecentlyViewedExcursionsInteractor,
    val storage: RecentlyViewedHolidayRepository,
    val dateHolder: DateHolder,
)
