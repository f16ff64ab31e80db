/*
 * Declares an empty class with no members or behaviour.
 */
package com.valraren.tda.components.search.holiday.departurepicker.mappers

class MapperStabilityHolder
