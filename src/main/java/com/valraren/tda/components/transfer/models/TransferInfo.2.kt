package com.valraren.tda.components.transfer.models

/**
 * A null receiver gives false. All three checks must pass, and the `== true` check smart-casts
 * this to non-null so status can be read.
 */
fun LiveTracking?.isTrackable(): Boolean {
    return !this?.routeId.isNullOrEmpty() &&
        (this?.isAvailable() == true) &&
        (this.status.isReady())
}
