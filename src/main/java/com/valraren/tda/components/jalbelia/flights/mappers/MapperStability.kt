/*
 * Declares an empty class that carries no members or behaviour.
 */
package com.valraren.tda.components.jalbelia.flights.mappers

class MapperStability
