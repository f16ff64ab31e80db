/*
 * Builds TextValidationModel instances for form inputs, with error messages resolved through
 * StringProvider. Generic length rules come from caller-given limits. Email rules pair a message
 * with an EmailValidator. Name rules read their length limits from integer resources through the
 * context from ContextProvider.
 */
package app.fields.mapping

import android.view.View
import androidx.annotation.IntegerRes
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.EmailValidator
import com.valraren.core.validation.NameValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import appcontext.ContextProvider

class TextValidationFactory(
    private val stringProvider: StringProvider,
    private val topContextProvider: ContextProvider
) {

    /**
     * Both limits default to -1 when not given, and the field is required unless the caller says
     * otherwise.
     */
    fun createTextValidation(
        messageRes: Int,
        minCharCount: Int = -1,
        maxCharCount: Int = -1,
        isRequired: Boolean = true,
        textValue: String? = null
    ): TextValidationModel {
        return TextValidationModel(
            errorMessage = stringProvider.getString(messageRes),
            minLength = minCharCount,
            maxLength = maxCharCount,
            required = isRequired
        )
    }

    /**
     * Sets no length limits; only the EmailValidator and the required flag constrain the input.
     */
    fun emailValidation(isRequired: Boolean): TextValidationModel {
        return TextValidationModel(
            errorMessage = stringProvider.getString(R.string.excursions_paxdetails_screen_email_validation),
            validator = EmailValidator(),
            required = isRequired
        )
    }

    /**
     * The same two integer resources are read twice, once for the model's limits and once for the
     * NameValidator, so both always carry the same numbers; the result is always required.
     */
    fun nameValidation(): TextValidationModel {
        val minChar = getIntegerResource(R.integer.excursion_name_min_characters)
        val maxChar = getIntegerResource(R.integer.name_max_characters)
        return TextValidationModel(
            errorMessage = stringProvider.getString(R.string.excursions_paxdetails_screen_validation_required),
            minLength = minChar,
            maxLength = maxChar,
            validator = NameValidator(
                regex = stringProvider.getString(R.string.name_validator_allow_numbers_regex),
                minLength = getIntegerResource(R.integer.excursion_name_min_characters),
                maxLength = getIntegerResource(R.integer.name_max_characters)
            ),
            required = true
        )
    }

    /**
     * A resource id equal to View.NO_ID (-1) is returned as the value itself without touching the
     * context; any other id is read from the current context's resources.
     */
    private fun getIntegerResource(@IntegerRes resourceId: Int): Int {
        if (resourceId == View.NO_ID) {
            return resourceId
        }
        return topContextProvider.getContext().resources.getInteger(resourceId)
    }
}
