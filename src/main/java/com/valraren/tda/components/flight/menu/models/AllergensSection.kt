/*
 * Holds an allergen section's title, allergen names and disclaimer, all defaulting to empty
 * values.
 */
package com.valraren.tda.components.flight.menu.models

data class AllergensSection(
    val title: String = "",
    val allergens: List<String> = listOf(),
    val disclaimer: String = ""
)
