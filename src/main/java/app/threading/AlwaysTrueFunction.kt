/*
 * Implements both the zero-argument and one-argument predicate types, so one object serves either;
 * the argument is ignored.
 */
package app.threading

import androidx.annotation.RestrictTo

/**
 * Function that always returns `true`.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AlwaysTrueFunction : () -> Boolean, (Any) -> Boolean {
    override fun invoke(ignored: Any): Boolean = invoke()
    override fun invoke(): Boolean = true
}
