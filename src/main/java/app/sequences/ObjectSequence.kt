/*
 * Declares a Sequence of nullable values whose only member is iterator.
 */
package app.sequences

class ObjectSequence : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        throw NullPointerException()
    }
}
