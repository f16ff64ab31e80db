/*
 * Implements PerformanceTracer on Firebase Performance and keeps at most one running trace per
 * trace name in a map. startTrace creates and starts a trace, the trace can take attributes while
 * it runs, and stopTrace stops it and drops it from the map. Calls for a name with no running
 * trace do nothing.
 */
package com.valraren.tda.dataingestion.performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.valraren.utils.Logger2

internal class FirebasePerformanceTracer(
    private val firebasePerformance: FirebasePerformance,
    private val logUtils: Logger2
) : PerformanceTracer {

    private val activeTraces = mutableMapOf<PerformanceTraceName, Trace>()
    override fun startTrace(traceName: PerformanceTraceName) {
        // Starting a name that is already running first stops the old trace and tags it with
        // status cancelled, so it is not left running once its map entry is replaced.
        activeTraces[traceName]?.let {
            it.putAttribute(PerformanceAttributeName.STATUS.value, "cancelled")
            it.stop()
            logUtils.logDebug(
                tag = TAG,
                message = "Trace: ${traceName.value} Cancelling Previous Trace"
            )
        }
        activeTraces[traceName] = firebasePerformance.newTrace(traceName.value)
        activeTraces[traceName]?.start()
        logUtils.logDebug(
            tag = TAG,
            message = "Trace: ${traceName.value} Starting"
        )
    }

    override fun stopTrace(traceName: PerformanceTraceName) {
        activeTraces[traceName]?.let {
            it.stop()
            activeTraces.remove(traceName)
            logUtils.logDebug(
                tag = TAG,
                message = "Trace: ${traceName.value} Stopping"
            )
        }
    }

    override fun stopTraceWithAttribute(
        traceName: PerformanceTraceName,
        attributeName: PerformanceAttributeName,
        value: String
    ) {
        // The attribute is set before stopping, because after stopTrace the trace is gone from the
        // map and setAttribute would then do nothing.
        setAttribute(
            traceName = traceName,
            attributeName = attributeName,
            value = value
        )
        stopTrace(traceName)
    }

    override fun setAttribute(
        traceName: PerformanceTraceName,
        attributeName: PerformanceAttributeName,
        value: String
    ) {
        activeTraces[traceName]?.let {
            it.putAttribute(attributeName.value, value)
            logUtils.logDebug(
                tag = TAG,
                message = "Trace: ${traceName.value} Setting Attribute ${attributeName.value}: $value"
            )
        }
    }

    companion object {
        private const val TAG = "c"
    }
}
