/*
 * Pop-up content is given as two string resource ids plus a callback to run on confirm.
 */
package complaints

import androidx.annotation.StringRes

class ComplaintsPopUpScreenState(
    @StringRes val titleRes: Int, @StringRes val messageRes: Int, val onConfirm: () -> Unit
) {

    /**
     * Equality and hashCode use only the two resource ids, so states that differ only in onConfirm
     * compare equal; the exact class check rejects subclasses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ComplaintsPopUpScreenState::class.java) return false
        other as ComplaintsPopUpScreenState
        return titleRes == other.titleRes && messageRes == other.messageRes
    }

    override fun hashCode(): Int {
        var result = titleRes
        result = 31 * result + messageRes
        return result
    }
}
