/*
 * Declares distance lookups between two optional positions, each returning a nullable distance
 * string.
 */
package com.valraren.tda.landetec.location

import com.valraren.network.models.common.Coordinate

public interface DistanceProvider {
    public fun distanceBetween(start: Coordinates?, end: Coordinates?): String?
    public fun distanceBetween(first: Coordinate?, second: Coordinate?): String?
}
