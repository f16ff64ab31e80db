/*
 * Declares a Sequence of Double values whose only member is iterator.
 */
package app.sequences

class DoubleSequence : Sequence<Double> {
    override fun iterator(): Iterator<Double> {
        throw NullPointerException()
    }
}
