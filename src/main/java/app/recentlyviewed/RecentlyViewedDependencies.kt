package app.recentlyviewed

import app.excursion.pickup.ExcursionPickupMapper
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.recentlyviewed.excursions.ExcursionRepository
import excursions.pickups.PickupsRepository

/**
 * Holder only: each property keeps the instance passed in and cannot be reassigned.
 */
class RecentlyViewedDependencies(
    val bookingRepository: PickupsRepository,
    val accountRepository: BookingDetailsRepository,
    val wishlistRepository: ExcursionPickupMapper,
    val recentlyViewedExcursions: ExcursionRepository
)
