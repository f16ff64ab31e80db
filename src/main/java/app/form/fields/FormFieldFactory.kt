/*
 * Builds username, password, name, date, booking-reference, title and link fields with the
 * InputFormField and DrawableFormField builders. Labels, hints and validator regexes come from
 * stringProvider, while lengths come from integer resources read through the context that
 * topContextProvider gives at each call. Length parameters marked @IntegerRes are resource ids,
 * not counts, and go through resolveOptionalInteger, where -1 means no resource. The create*
 * methods wrap the private builders so a caller can start from createInitialFields and append
 * name, date, footer and button fields in its own order.
 */
package app.form.fields

import android.text.InputType
import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import app.formfield.DrawableFormField
import app.formfield.InputFormField
import app.forms.field.InputField
import appcontext.ContextProvider
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.BookingReferenceValidator
import com.valraren.core.validation.DateValidator
import com.valraren.core.validation.NameValidator
import com.valraren.core.validation.PasswordValidator
import com.valraren.core.validation.Validator
import com.valraren.tda.R
import com.valraren.tda.components.interim.InterimType

/**
 * Factory for form fields
 */
class FormFieldFactory(
    private val topContextProvider: ContextProvider,
    private val stringProvider: StringProvider,
    internal val market: MarketConfig
) {

    /**
     * Unlike the other text inputs, no length limit is set here: -1 leaves the field unlimited,
     * where the builder's default 0 would let no text in.
     */
    fun usernameField(
        @IdRes id: Int,
        @StringRes labelResId: Int,
        validator: Validator,
        value: String?
    ) = InputFormField.Builder()
        .id(id)
        .setTitle(getString(labelResId))
        .description(USERNAME_FIELD_DESCRIPTION)
        .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        .validator(validator)
        .type(TYPE_INPUT)
        .maxLength(-1)
        .value(value)
        .build()

    /**
     * Like usernameField but with the fixed username id, suggestions off and a person-name input
     * type; maxChar is a resource id, so passing -1 keeps the length cap at -1 instead of reading
     * a resource.
     */
    fun usernameFieldWithLabel(
        @StringRes labelResId: Int,
        value: String?,
        validator: Validator,
        @IntegerRes maxChar: Int
    ) = InputFormField.Builder()
        .id(R.id.text_field_username)
        .setTitle(getString(labelResId))
        .description(USERNAME_FIELD_DESCRIPTION)
        .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        .validator(validator)
        .type(TYPE_INPUT)
        .value(value)
        .maxLength(
            resolveOptionalInteger(maxChar)
        )
        .build()

    /**
     * Both lengths are resource ids: minChar sets the NameValidator minimum and maxChar the length
     * cap. It reuses the username field id, and canEdit false builds it disabled with the given
     * value still shown.
     */
    fun additionalInfoField(
        @StringRes labelResId: Int,
        value: String?,
        canEdit: Boolean,
        @IntegerRes maxChar: Int,
        @IntegerRes minChar: Int
    ): InputFormField {
        return InputFormField.Builder()
            .id(R.id.text_field_username)
            .setTitle(getString(labelResId))
            .setSubtitle(getString(R.string.authentication_add_a_booking_label_surname_tip))
            .setHint(getString(R.string.authentication_textfield_surname_placeholder))
            .description(ADDITIONAL_INFO_FIELD_DESCRIPTION)
            .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            .validator(
                nameValidator(minChar)
            )
            .type(TYPE_INPUT)
            .value(value)
            .enabled(canEdit)
            .maxLength(resolveOptionalInteger(maxChar))
            .build()
    }

    /**
     * Every argument has a default, so passwordField() alone gives the standard field: the regex
     * is the string behind regexResId, and with maxChar left at -1 no length resource is read.
     */
    fun passwordField(
        @StringRes labelResId: Int = R.string.authentication_label_password_title,
        @StringRes regexResId: Int = R.string.password_validator_regex,
        value: String? = null,
        @IntegerRes maxChar: Int = -1
    ): InputFormField = InputFormField.Builder()
        .id(R.id.text_field_password)
        .setTitle(getString(labelResId))
        .description(PASSWORD_FIELD_DESCRIPTION)
        .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        .validator(
            PasswordValidator(
                stringProvider.getString(regexResId)
            )
        )
        .enabled(true)
        .type(TYPE_INPUT)
        .value(value)
        .maxLength(resolveOptionalInteger(maxChar))
        .build()

    /**
     * The default validator is built at call time from the name_min_characters resource. The field
     * is always built disabled, unlike personNameField, which builds an enabled surname input.
     */
    fun surnameField(
        @StringRes labelResId: Int = R.string.authentication_label_surname_title,
        value: String? = null,
        validator: Validator = nameValidator(R.integer.name_min_characters),
        @IntegerRes maxChar: Int = -1
    ): InputFormField = InputFormField.Builder()
        .id(R.id.text_field_surname)
        .setTitle(getString(labelResId))
        .description(SURNAME_FIELD_DESCRIPTION)
        .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        .validator(validator)
        .enabled(false)
        .type(TYPE_INPUT)
        .value(value)
        .maxLength(resolveOptionalInteger(maxChar))
        .build()

    /**
     * No id or length cap is set, so both keep the builder defaults; the date-picker type and
     * DateValidator define how the value is chosen and checked.
     */
    fun departureDateField(
        fieldValue: String?
    ): InputFormField = InputFormField.Builder()
        .setTitle(getString(R.string.retrieve_bookings_label_departure))
        .description(DEPARTURE_DATE_FIELD_DESCRIPTION)
        .validator(DateValidator())
        .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        .type(TYPE_DATE_PICKER)
        .value(fieldValue)
        .build()

    /**
     * A label with the caller's type and no id; createActionButton uses it for the submit button.
     */
    fun linkField(
        @StringRes labelResId: Int,
        type: Int
    ): DrawableFormField = DrawableFormField.Builder()
        .setLabel(getString(labelResId))
        .type(type)
        .build()

    /**
     * With the defaults this is a non-required title with id 0; retrieveBookingsFields overrides
     * the type only for its heading.
     */
    fun titleField(
        @StringRes labelResId: Int,
        type: Int = TYPE_TITLE_FIELD,
        id: Int = 0,
        required: Boolean = false
    ): InputFormField = InputFormField.Builder()
        .id(id)
        .setTitle(getString(labelResId))
        .type(type)
        .required(required)
        .build()

    /**
     * The link is the string behind HELPLOGIN's routing resource, read in actionLinkField.
     */
    fun helpLinkField() = actionLinkField(
        R.id.help_link_cta,
        R.string.retrieve_bookings_label_need_help,
        InterimType.HELPLOGIN.routingStringResource
    )

    fun retrieveBookingsFields(
        isMandatory: Boolean
    ): List<InputField> {
        // Order is kept: heading, subtitle, then reference. The reference's length bounds go in as
        // resource ids and are read inside bookingReferenceField.
        return listOf(
            titleField(
                R.string.retrieve_bookings_title,
                TYPE_HEADING_LABEL
            ),
            titleField(R.string.retrieve_bookings_subtitle),
            bookingReferenceField(
                bookingReference = getString(R.string.retrieve_bookings_validation_characters_bookref_empty),
                canEdit = isMandatory,
                maxChar = R.integer.retrieve_booking_reference_max_characters,
                minChar = R.integer.booking_reference_min_characters
            ),
        )
    }

    /**
     * The opening fields of the retrieve-booking form (heading, subtitle and reference), in a list
     * the caller goes on filling. The reference is editable only when isMandatory is true.
     */
    fun createInitialFields(isMandatory: Boolean): MutableList<InputField> =
        retrieveBookingsFields(isMandatory).toMutableList()

    /**
     * The surname field of the retrieve-booking form; like the reference field, its value slot
     * carries the text shown while it is empty.
     */
    fun createSurnameField(
        @StringRes labelResId: Int,
        emptyText: String,
        canEdit: Boolean,
        @IntegerRes maxChar: Int,
        @IntegerRes minChar: Int
    ): InputField = additionalInfoField(labelResId, emptyText, canEdit, maxChar, minChar)

    /**
     * The first-name field: an editable person-name input checked against minChars characters.
     */
    fun createFirstNameField(
        @StringRes labelResId: Int,
        emptyText: String,
        minChars: Int,
        @IntegerRes maxChar: Int
    ): InputField = personNameField(R.id.text_field_first_name, labelResId, emptyText, minChars, maxChar)

    /**
     * The surname field of the markets that also ask for the first name, built like
     * createFirstNameField.
     */
    fun createNameField(
        @StringRes labelResId: Int,
        emptyText: String,
        minChars: Int,
        @IntegerRes maxChar: Int
    ): InputField = personNameField(R.id.text_field_surname, labelResId, emptyText, minChars, maxChar)

    /**
     * The departure date picker of the retrieve-booking form.
     */
    fun createDateField(emptyText: String): InputField = departureDateField(emptyText)

    /**
     * The "need help" link shown under the form fields.
     */
    fun createFooterField(): InputField = helpLinkField()

    /**
     * The button that submits the form, with the given label and field type.
     */
    fun createActionButton(@StringRes labelResId: Int, type: Int): InputField = linkField(labelResId, type)

    /**
     * Unlike nameValidator, minChars here is already a character count and reaches NameValidator
     * as is, while the maximum still comes from name_max_characters. Only fieldId differs between
     * the first-name and surname variants; both carry the surname description.
     */
    private fun personNameField(
        @IdRes fieldId: Int,
        @StringRes labelResId: Int,
        emptyText: String,
        minChars: Int,
        @IntegerRes maxChar: Int
    ): InputFormField = InputFormField.Builder()
        .id(fieldId)
        .setTitle(getString(labelResId))
        .description(SURNAME_FIELD_DESCRIPTION)
        .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        .validator(
            NameValidator(
                stringProvider.getString(R.string.name_validator_regex),
                minChars,
                getInteger2(R.integer.name_max_characters)
            )
        )
        .enabled(true)
        .type(TYPE_INPUT)
        .value(emptyText)
        .maxLength(resolveOptionalInteger(maxChar))
        .build()

    /**
     * minChar and maxChar are integer resource ids despite lacking the annotation: both are read
     * for BookingReferenceValidator and maxChar again for the length cap. Example:
     * retrieveBookingsFields passes retrieve_booking_reference_max_characters, so validator
     * maximum and cap hold the same number.
     */
    private fun bookingReferenceField(
        bookingReference: String?,
        canEdit: Boolean,
        maxChar: Int,
        minChar: Int
    ): InputFormField = InputFormField.Builder()
        .id(R.id.text_field_booking_reference)
        .setTitle(getString(R.string.retrieve_bookings_label_bookref))
        .setSubtitle(getString(R.string.authentication_add_a_booking_label_booking_code_tip))
        .setHint(getString(R.string.authentication_textfield_booking_code_placeholder))
        .description(BOOKING_REFERENCE_FIELD_DESCRIPTION)
        .inputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        .validator(
            BookingReferenceValidator(
                stringProvider.getString(R.string.booking_reference_regex),
                getInteger2(minChar),
                getInteger2(maxChar)
            )
        )
        .enabled(canEdit)
        .type(TYPE_INPUT)
        .value(bookingReference)
        .maxLength(resolveOptionalInteger(maxChar))
        .visible(true)
        .build()

    /**
     * A right-arrow label linking to the string behind linkStringRes; unlike actionLinkField it
     * has no id and uses the arrow link type.
     */
    fun arrowLinkField(
        @StringRes labelResId: Int,
        @StringRes linkStringRes: Int
    ): DrawableFormField = DrawableFormField.Builder()
        .setLabel(getString(labelResId))
        .drawableRes(R.drawable.ic_arrow_right)
        .type(TYPE_LABEL_LINK_ARROW)
        .link(stringProvider.getString(linkStringRes))
        .build()

    /**
     * Same layout as arrowLinkField, but with an id and the action link type.
     */
    private fun actionLinkField(
        @IdRes fieldId: Int,
        @StringRes labelResId: Int,
        @StringRes linkStringRes: Int
    ): DrawableFormField = DrawableFormField.Builder()
        .id(fieldId)
        .setLabel(getString(labelResId))
        .drawableRes(R.drawable.ic_arrow_right)
        .type(TYPE_LABEL_LINK_ACTION)
        .link(stringProvider.getString(linkStringRes))
        .build()

    /**
     * Both bounds are read at call time: the minimum from the caller's resource and the maximum
     * from name_max_characters.
     */
    private fun nameValidator(@IntegerRes minChar: Int): NameValidator = NameValidator(
        stringProvider.getString(R.string.name_validator_regex),
        getInteger2(minChar),
        getInteger2(R.integer.name_max_characters)
    )

    /**
     * Public so callers can read strings through the same provider the labels use.
     */
    fun getString(@StringRes resId: Int): String = stringProvider.getString(resId)

    /**
     * The context is fetched on every call, not cached, so each lookup uses whatever context the
     * provider holds then; an id that names no integer resource makes Resources.getInteger throw.
     */
    private fun getInteger2(@IntegerRes resId: Int): Int = topContextProvider.getContext()
        .resources
        .getInteger(resId)

    /**
     * The value of an integer resource, read through the current context.
     */
    fun getInteger(@IntegerRes resId: Int): Int = getInteger2(resId)

    /**
     * The maximum length held by an integer resource; -1 (no resource) is returned unchanged.
     */
    fun getMaxLength(@IntegerRes resId: Int): Int = resolveOptionalInteger(resId)

    // -1 stands for "no integer resource" and is returned unchanged
    private fun resolveOptionalInteger(@IntegerRes integerId: Int): Int {
        // Example: R.integer.name_max_characters returns the number that resource holds, while -1
        // skips the lookup and comes back as -1.
        return if (integerId != -1) getInteger2(integerId) else integerId
    }

    /**
     * The descriptions label each built field, and the TYPE_ codes are what type() receives to
     * mark an input, date picker, link, title or heading.
     */
    companion object {
        private const val ADDITIONAL_INFO_FIELD_DESCRIPTION = "additionalInfo"
        private const val USERNAME_FIELD_DESCRIPTION = "username"
        private const val PASSWORD_FIELD_DESCRIPTION = "password"
        private const val SURNAME_FIELD_DESCRIPTION = "surname"
        private const val BOOKING_REFERENCE_FIELD_DESCRIPTION = "id"
        private const val DEPARTURE_DATE_FIELD_DESCRIPTION = "departureDate"

        private const val TYPE_INPUT = 4
        private const val TYPE_DATE_PICKER = 5
        private const val TYPE_LABEL_LINK_ARROW = 1003
        private const val TYPE_LABEL_LINK_ACTION = 9000
        private const val TYPE_TITLE_FIELD = 10001
        private const val TYPE_HEADING_LABEL = 10007
    }
}
