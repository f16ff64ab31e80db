/*
 * Holds a product's optional age restriction and description along with its product code, which
 * defaults to empty.
 */
package com.valraren.tda.components.flight.menu.models

data class DescriptionSection(
    val ageRestriction: String? = null,
    val description: String? = null,
    val productCode: String = ""
)
