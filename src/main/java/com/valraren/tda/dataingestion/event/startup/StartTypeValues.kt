/*
 * Names the three kinds of app start; each value equals its constant's name.
 */
package com.valraren.tda.dataingestion.event.startup

internal enum class StartTypeValues(val value: String) {
    FirstOpen("FirstOpen"),
    ColdStart("ColdStart"),
    ReopenFromBackground("ReopenFromBackground"),
}
