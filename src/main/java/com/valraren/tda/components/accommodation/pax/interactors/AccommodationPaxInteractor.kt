package com.valraren.tda.components.accommodation.pax.interactors

/**
 * Interactor to handle selecting number of pax on the accommodation search.
 * */
internal interface AccommodationPaxInteractor
