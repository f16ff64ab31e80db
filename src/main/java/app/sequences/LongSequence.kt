/*
 * Declares a Sequence of Long values whose only member is iterator.
 */
package app.sequences

class LongSequence : Sequence<Long> {
    override fun iterator(): Iterator<Long> {
        throw NullPointerException()
    }
}
