/*
 * Declares an empty marker type for the accommodation calendar interactor.
 */
package com.valraren.tda.components.accommodation.calendar.interactors

interface AccommodationCalendarInteractor
