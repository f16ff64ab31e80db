package com.valraren.tda.landetec.extensions

import convert.orZero

/**
 * Returns `true` if the collection has multiple items; `false` otherwise.
 *
 * A collection is considered to have multiple items if it contains more than one entity.
 * For example, if the collection contains 2, 3, or more items, the function returns `true`.
 * If the collection is empty or contains only one item, the function returns `false`.
 *
 * @receiver A collection of type `T` or `null`. If `null`, the function treats it as an empty collection.
 * @return `true` if the collection contains more than one item, `false` otherwise.
 */
fun <T> Collection<T>?.hasMultipleItems(): Boolean {
    return (this?.size).orZero() > 1
}

/**
 * Returns `null` if the list is empty; otherwise, returns the list itself.
 */
fun <T> List<T>.nullIfEmpty(): List<T>? = ifEmpty { null }

/**
 * Empty or single-element lists give an empty list; the receiver itself is not changed.
 */
fun <T> List<T>.dropFirst(): List<T> = drop(1)
