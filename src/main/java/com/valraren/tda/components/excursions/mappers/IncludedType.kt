/*
 * Defines three included kinds; the empty companion object can host extension functions.
 */
package com.valraren.tda.components.excursions.mappers

enum class IncludedType {
    TRANSFER, ETICKET, TOURGUIDE;

    companion object
}
