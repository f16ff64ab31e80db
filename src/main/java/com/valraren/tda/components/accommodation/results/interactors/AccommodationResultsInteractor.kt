package com.valraren.tda.components.accommodation.results.interactors

/**
 * Interactor to handle User Actions on the accommodation results screen.
 * */
internal interface AccommodationResultsInteractor
