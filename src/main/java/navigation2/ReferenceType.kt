/*
 * A fixed set of reference kinds, each with an integer typeId; EmptyReference uses -1.
 */
package navigation2

sealed class ReferenceType(val typeId: Int) {
    object BookingReference : ReferenceType(0)
    object MeltemexReference : ReferenceType(1)
    object OtherReference : ReferenceType(2)
    object EmptyReference : ReferenceType(-1)

    companion object;
}
