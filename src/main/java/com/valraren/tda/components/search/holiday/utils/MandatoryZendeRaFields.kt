/*
 * Holds three flags, one each for from, to and departure date.
 */
package com.valraren.tda.components.search.holiday.utils

data class MandatoryZendeRaFields(
                      var from : Boolean = false,
                        var to : Boolean = false,
    var departureDate : Boolean = false
)
