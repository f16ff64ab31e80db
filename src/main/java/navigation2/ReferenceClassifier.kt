/*
 * Sorts a reference string into a ReferenceType: null or blank gives EmptyReference, otherwise
 * MeltemexReference or BookingReference, so classify never returns OtherReference.
 */
package navigation2

class ReferenceClassifier {
    fun classify(reference: String?): ReferenceType {
        if (reference.isNullOrBlank()) {
            return ReferenceType.EmptyReference
        }
        // The prefix check ignores case, and the pattern may match anywhere, so "ref ABC1234567"
        // is a Meltemex reference.
        if (reference.startsWith("MUS", ignoreCase = true)
            || bookingCodePattern.containsMatchIn(reference)) {
            return ReferenceType.MeltemexReference
        }
        return ReferenceType.BookingReference
    }

    companion object {
        val instance = ReferenceClassifier()
        // three letters followed by 7 to 10 digits
        val bookingCodePattern = Regex("\\b[a-zA-Z]{3}\\d{7,10}")
    }
}
