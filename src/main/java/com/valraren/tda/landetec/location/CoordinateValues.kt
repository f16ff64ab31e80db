package com.valraren.tda.landetec.location

/**
 * Returns the value, or [Coordinates.INVALID_COORDINATE] when it is null, so that it can be written to a [android.os.Parcel]
 */
internal fun Double?.valueOrInvalid(): Double = this ?: Coordinates.INVALID_COORDINATE
