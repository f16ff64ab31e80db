/*
 * Enumerates check-in form field kinds, each tagged with a private lowercase string value.
 */
package com.valraren.tda.components.hotel.entities

enum class HotelCheckInFormFieldType(private val enumValue: String) {
    NUMBER("number"),
    STRING("string"),
    DROPDOWN("dropdown"),
    DATE("date"),
    UNKNOWN("");

    companion object
}
