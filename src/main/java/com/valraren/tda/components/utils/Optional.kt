/*
 * Wraps one nullable value in a data class, and the nested class is empty.
 */
package com.valraren.tda.components.utils

data class Optional<M>(val data: M?) {
    class OptionalMarker
}
