/*
 * Sorts items, cast to RatingNetwork, from highest to lowest rating by swapping the arguments
 * passed to compareValues.
 */
package com.valraren.tda.components.excursions.mappers

import com.valraren.network.models.response.excursions.details.RatingNetwork

class RatingComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int =
            compareValues((second as RatingNetwork).rating, (first as RatingNetwork).rating)
}
