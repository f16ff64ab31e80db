/*
 * Declares a Sequence of Int values whose only member is iterator.
 */
package app.sequences

class IntegerSequence : Sequence<Int> {
    override fun iterator(): Iterator<Int> {
        throw NullPointerException()
    }
}
