/*
 * Implements the calendar interactor and adds a suspending getter for an
 * AccommodationCalendarConfig, which the interface itself does not declare.
 */
package com.valraren.tda.components.accommodation.calendar.interactors

import com.valraren.tda.components.accommodation.calendar.models.AccommodationCalendarConfig

class AccommodationCalendarInteractorImpl : AccommodationCalendarInteractor {
    suspend fun getAccommodationCalendarConfig(): AccommodationCalendarConfig {
        TODO("Not yet implemented")
    }
}
