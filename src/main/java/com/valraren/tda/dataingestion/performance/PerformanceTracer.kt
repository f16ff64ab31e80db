/*
 * Defines how callers start, annotate and stop named performance traces; FirebasePerformanceTracer
 * implements it by keeping one running trace per name.
 */
package com.valraren.tda.dataingestion.performance

interface PerformanceTracer {
    fun startTrace(traceName: PerformanceTraceName)
    fun stopTrace(traceName: PerformanceTraceName)
    fun stopTraceWithAttribute(
        traceName: PerformanceTraceName,
        attributeName: PerformanceAttributeName,
        value: String
    )

    fun setAttribute(
        traceName: PerformanceTraceName,
        attributeName: PerformanceAttributeName,
        value: String
    )
}
