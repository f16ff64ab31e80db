/*
 * Holds the trace name that login starts once its fields pass validation.
 */
package com.valraren.tda.components.auth.viewmodels

import com.valraren.tda.dataingestion.performance.PerformanceTraceName

object LoginTraceNames {
    val loginFlowTrace = PerformanceTraceName.LOGIN_FLOW
}
