/*
 * Wraps an optional text with its validation model and gives it value equality. The data classes
 * above that hold ValidatedText fields rely on this for their own equals and hashCode.
 */
package editprofile.model

import com.valraren.tda.landetec.ui.validation.TextValidationModel

class ValidatedText(
    val text: String?,
    val validation: TextValidationModel
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidatedText) return false

        if (text != other.text) return false
        if (validation != other.validation) return false

        return true
    }

    override fun hashCode(): Int {
        // Null text hashes to 0. That value is then combined with the validation hash by
        // multiplying by 31, which keeps the hash consistent with equals.
        var result = text?.hashCode() ?: 0
        result = 31 * result + validation.hashCode()

        return result
    }
}
