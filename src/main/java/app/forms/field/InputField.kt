package app.forms.field

import androidx.annotation.IdRes
import app.formfield.InputFormField
import com.valraren.core.validation.Validator

interface InputField {
    @get:IdRes
    val id: Int
    val label: String?
    val helperText: String?
    val hint: String?
    val placeholder: String?
    val maxLength: Int
    val isRequired: Boolean
    val validator: Validator?
    val inputType: Int

    /**
     * The empty companion lets extension functions be declared on InputField.Companion.
     */
    companion object

    /**
     * Builds a text input field property by property, for forms that set up a field by hand. The
     * result is an input field that can be edited; key names the form parameter, fieldType is the
     * type the UI mappers switch on and inputType the keyboard flags. Like the factory's fields,
     * the text shown while the field is empty travels as its value.
     */
    class Builder {
        @IdRes
        var id: Int = 0
        var key: String? = null
        var inputType: Int = 0
        var validator: Validator? = null
        var required: Boolean = false
        var fieldType: Int = 0
        var errorMessage: String? = null
        var maxLength: Int = -1
        private var label: String? = null
        private var hint: String? = null
        private var placeholder: String? = null

        fun label(label: String): Builder {
            this.label = label
            return this
        }

        fun hint(hint: String): Builder {
            this.hint = hint
            return this
        }

        fun placeholder(placeholder: String): Builder {
            this.placeholder = placeholder
            return this
        }

        fun build(): InputField = InputFormField.Builder().also { builder ->
            builder.id(id)
            label?.let { builder.setTitle(it) }
            hint?.let { builder.setSubtitle(it) }
            placeholder?.let { builder.setHint(it) }
            builder.description(key)
            builder.inputType(inputType)
            builder.validator(validator)
            builder.required(required)
            builder.enabled(true)
            builder.type(fieldType)
            builder.value(errorMessage)
            builder.maxLength(maxLength)
        }.build()
    }
}
