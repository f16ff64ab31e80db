package app.excursions

import app.excursion.model.PersonalDetails
import io.reactivex.Single

/**
 * Builds a non-null [PersonalDetails] on best-effort basis from the available auth session
 * (user centric, booking centric or Gigya), falling back to empty details.
 */
interface CartSummaryProvider {
    /**
     * Implementations should emit empty details rather than an error.
     */
    fun loadCartSummary(): Single<PersonalDetails>
}
