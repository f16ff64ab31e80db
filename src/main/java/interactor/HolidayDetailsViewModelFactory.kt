package interactor

import app.recentlyviewed2.RecentlyViewedHolidayRepository
import com.valraren.tda.components.excursions.repository.ExcursionResultsRepository

/**
 * The repositories the holiday details screen reads: the stored recently viewed holidays, and
 * the excursion results, whose cached rows stand in when the excursions request fails.
 */
class HolidayDetailsViewModelFactory(
    val recentHolidayInteractor: RecentlyViewedHolidayRepository,
    val excursionsRepository: ExcursionResultsRepository,
)
