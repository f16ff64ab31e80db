/*
 * Returns the larger or smaller of two nullable values, ignoring a null side: maxOfNullable(3,
 * null) gives 3, minOfNullable(null, null) gives null.
 */
package com.valraren.tda.landetec.extensions

fun <T : Comparable<T>> maxOfNullable(a: T?, b: T?): T? = when {
    a == null && b == null -> null
    a != null && b == null -> a
    a != null && b != null -> if (a > b) a else b
    else -> b
}

fun <T : Comparable<T>> minOfNullable(a: T?, b: T?): T? = when {
    a == null && b == null -> null
    a != null && b == null -> a
    a != null && b != null -> if (a < b) a else b
    else -> b
}
