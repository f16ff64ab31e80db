/*
 * Builds TextValidationModel instances whose error text and length limits come from Android string
 * and integer resources. -1 marks an unset resource: resolveString turns it into an empty string,
 * and resolveInteger passes it through as -1 instead of reading a resource. The name models also
 * carry a NameValidator built from a regex string resource and the same name length limits.
 */
package com.valraren.tda.components.account.mapper

import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import appcontext.ContextProvider
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.NameValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.validation.TextValidationModel

class TextValidationMapper(
    private val stringProvider: StringProvider,
    private val topContextProvider: ContextProvider
) {

    /**
     * required follows isEnabled, and a fresh NameValidator is created on each call.
     */
    fun createNameModel(
        isEnabled: Boolean,
        @StringRes resId: Int
    ) = TextValidationModel(
        errorMessage = resolveString(resId),
        minLength = resolveInteger(R.integer.name_min_characters),
        maxLength = resolveInteger(R.integer.name_max_characters),
        validator = createNameValidator(),
        required = isEnabled
    )

    fun createNameModelStrict(
        isEnabled: Boolean,
        @StringRes resId: Int
    ) = TextValidationModel(
        errorMessage = resolveString(resId),
        minLength = resolveInteger(R.integer.name_min_characters),
        maxLength = resolveInteger(R.integer.name_max_characters),
        validator = createNameValidator(),
        required = isEnabled
    )

    /**
     * Only the error text and the phone length limits are set; validator and required keep the
     * model's defaults.
     */
    fun createPhoneNumberModel(@StringRes resId: Int) =
        createTextModel(resId,
            R.integer.phone_number_min_characters,
            R.integer.phone_number_max_characters)

    /**
     * With no arguments this gives an empty error message and -1 for both limits.
     */
    fun createTextModel(
        @StringRes resTitle: Int = -1,
        @IntegerRes resMin: Int = -1,
        @IntegerRes resMax: Int = -1,
    ) = TextValidationModel(
        errorMessage = resolveString(resTitle),
        minLength = resolveInteger(resMin),
        maxLength = resolveInteger(resMax)
    )

    /**
     * A length-only model for optional fields: no error text, no validator and not required. The
     * maximum defaults to the address line limit; a -1 minimum leaves the minimum unset.
     */
    fun createLengthModel(
        @IntegerRes minLengthRes: Int = -1,
        @IntegerRes maxLengthRes: Int = R.integer.address_max_characters,
    ) = TextValidationModel(
        minLength = resolveInteger(minLengthRes),
        maxLength = resolveInteger(maxLengthRes)
    )

    private fun createNameValidator() = NameValidator(
        stringProvider.getString(R.string.name_validator_allow_numbers_regex),
        resolveInteger(R.integer.name_min_characters),
        resolveInteger(R.integer.name_max_characters)
    )

    /**
     * Every lookup other than -1 reads through the provider's current context, so a context must
     * be available at call time.
     */
    private fun resolveInteger(@IntegerRes int: Int) =
        if(int == -1) int else topContextProvider.getContext().resources.getInteger(int)

    private fun resolveString(@StringRes int: Int) =
        if(int == -1) "" else stringProvider.getString(int)
}
