/*
 * Inline wrapper around a Double, defaulting to 0.0, that is ordered and printed by that raw
 * value.
 */
package app.geo

@JvmInline
value class ZeroDistance(val value: Double = 0.0) : Comparable<ZeroDistance> {

    override fun compareTo(other: ZeroDistance): Int {
        return value.compareTo(other.value)
    }

    override fun toString(): String = value.toString()

    companion object ZeroDistanceCompanion
}
