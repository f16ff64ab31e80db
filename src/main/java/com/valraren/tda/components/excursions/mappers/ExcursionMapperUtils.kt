/*
 * Declares an empty class with no constructor parameters, members or behaviour.
 */
package com.valraren.tda.components.excursions.mappers

class ExcursionMapperUtils
