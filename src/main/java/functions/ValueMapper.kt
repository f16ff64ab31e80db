package functions

import io.reactivex.functions.BiPredicate

/**
 * Comparer for distinctUntilChanged: an emission the same as the previous one is dropped.
 */
interface ValueMapper : BiPredicate<Any, Any> {
    fun isSame(old: Any, new: Any): Boolean

    override fun test(t1: Any, t2: Any): Boolean = isSame(t1, t2)
}
