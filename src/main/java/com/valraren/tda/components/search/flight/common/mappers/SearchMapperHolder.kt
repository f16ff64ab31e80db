/*
 * Declares an empty internal object in the mappers package.
 */
package com.valraren.tda.components.search.flight.common.mappers

internal object SearchMapperHolder
