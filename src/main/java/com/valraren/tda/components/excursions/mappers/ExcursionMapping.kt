/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.valraren.tda.components.excursions.mappers

interface ExcursionMapping
