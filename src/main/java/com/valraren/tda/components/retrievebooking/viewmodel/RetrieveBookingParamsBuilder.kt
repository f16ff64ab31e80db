/*
 * A stateless singleton with no members, passed into the view model's constructor.
 */
package com.valraren.tda.components.retrievebooking.viewmodel

object RetrieveBookingParamsBuilder
