package com.valraren.tda.landetec.extensions

import android.content.res.TypedArray

/**
 * Returns the element at the given [index] from [TypedArray] if the item holds a value.
 * Returns null otherwise
 *
 * @return the element at the given [index]
 *
 * @param index index of the provided element to return.
 * @param block a functional block applied on a non null values
 * @param T returned object type of [block].
 */
fun <T> TypedArray.getValueOrNull(index: Int, block: TypedArray.(Int) -> T): T? =
    if (hasValue(index)) block.invoke(this, index) else null
