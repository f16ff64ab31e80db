/*
 * Array helpers for the builder collections: allocate a typed array filled with nulls, resize one
 * by copying, and clear a single slot or a range to null.
 */
@file:JvmName("c_2")

package kotlin.collections.builders

/** Creates a null-filled array of the given capacity. */
@Suppress("UNCHECKED_CAST")
internal fun <E> a(capacity: Int): Array<E> {
    require(capacity >= 0) { "capacity must be non-negative." }
    return arrayOfNulls<Any?>(capacity) as Array<E>
}

@Suppress("UNCHECKED_CAST")
internal fun <T> Array<T>.b(newSize: Int): Array<T> = copyOf(newSize) as Array<T>

@Suppress("NOTHING_TO_INLINE")
internal inline fun <E> Array<E?>.c(index: Int) {
    this[index] = null
}

internal fun <E> Array<E?>.d(fromIndex: Int, toIndex: Int) {
    // Clears the half-open range fromIndex until toIndex, so fromIndex >= toIndex clears nothing.
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}
