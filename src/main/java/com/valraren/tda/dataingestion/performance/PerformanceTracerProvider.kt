/*
 * Holds a single FirebasePerformanceTracer, built lazily on the first getTracer call from the
 * shared FirebasePerformance instance and the logger from LoggerProvider.
 */
package com.valraren.tda.dataingestion.performance

import com.google.firebase.perf.FirebasePerformance
import com.valraren.utils.LoggerProvider

internal object PerformanceTracerProvider {
    internal val tracer = lazy {
        FirebasePerformanceTracer(
            firebasePerformance = FirebasePerformance.getInstance(),
            logUtils = LoggerProvider.getLogger()
        )
    }

    fun getTracer(): FirebasePerformanceTracer = tracer.value
}
