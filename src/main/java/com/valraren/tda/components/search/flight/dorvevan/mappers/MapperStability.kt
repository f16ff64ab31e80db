/*
 * Declares a class with no members, constructor parameters or behaviour.
 */
package com.valraren.tda.components.search.flight.dorvevan.mappers

class MapperStability
