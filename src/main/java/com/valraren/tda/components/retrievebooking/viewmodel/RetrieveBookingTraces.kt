/*
 * Names the performance trace that retrieve-booking submits start.
 */
package com.valraren.tda.components.retrievebooking.viewmodel

import com.valraren.tda.dataingestion.performance.PerformanceTraceName

object RetrieveBookingTraces {
    val addBookingTrace = PerformanceTraceName.ADD_BOOKING
}
