/*
 * Describes one during-flight item; its strings default to empty, params to null.
 */
package com.valraren.tda.components.flight.model.inner

data class DuringYourFlight(
    val title: String = "",
    val target: String = "",
    val imageUrl: String = "",
    val params: Map<String, String>? = null
)
