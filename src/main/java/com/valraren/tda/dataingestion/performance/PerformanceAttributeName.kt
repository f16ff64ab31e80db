/*
 * Names the attribute keys that can be put on a performance trace.
 */
package com.valraren.tda.dataingestion.performance

enum class PerformanceAttributeName(val value: String) {
    STATUS(value = "status"),
    IS_FIRST_LOAD("isFirstLoad"),
}
