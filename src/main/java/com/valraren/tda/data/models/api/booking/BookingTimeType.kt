/*
 * Defines seven Int constants, from 0 to 6, as the only values allowed by the Type annotation.
 * Lint flags other Int values used where Type is expected.
 */
package com.valraren.tda.data.models.api.booking

import androidx.annotation.IntDef
import androidx.compose.runtime.internal.StabilityInferred

import marker2.OptInMarker

/**
 * A Container class to define the Booking TimeTypeAnnotations
 */
@StabilityInferred(parameters = 0)
object BookingTimeType {
    const val BEFORE = 0
    const val BEFORE_STARTS_TODAY = 1
    const val DURING = 2
    const val DURING_FIRST_DAY = 3
    const val DURING_LAST_DAY = 4
    const val AFTER = 5
    const val UNKNOWN = 6

    @IntDef(
        BEFORE,
        BEFORE_STARTS_TODAY,
        DURING,
        DURING_FIRST_DAY,
        DURING_LAST_DAY,
        AFTER,
        UNKNOWN
    )
    /**
     * With SOURCE retention the annotation exists only at compile time and is not kept at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @OptInMarker
    annotation class Type
}
