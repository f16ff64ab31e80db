/*
 * Describes a configurable InputField, normally assembled by chaining Builder setters and then
 * calling build. Each InputField property reads one constructor field: id reads iconId, label
 * reads title, placeholder reads description, helperText reads subtitle and isRequired reads
 * enabled. required, priority, visible and tip are internal, so only code in the same module can
 * read them. equals and hashCode cover twelve of the fifteen fields and leave out tip,
 * textInputType and value, so two fields differing only in those compare equal and share a hash.
 */
package app.formfield

import androidx.annotation.IdRes
import app.forms.field.InputField
import com.valraren.core.validation.Validator

class InputFormField(
    @field:IdRes private val iconId: Int,
    private val title: String?,
    private val subtitle: String?,
    override val hint: String?,
    private val description: String?,
    override val maxLength: Int,
    private val type: Int,
    override val validator: Validator?,
    private val enabled: Boolean,
    internal val tip: String?,
    internal val required: Boolean,
    internal val priority: Int,
    internal val visible: Boolean,
    val textInputType: Int = 0,
    val value: String? = null,
) : InputField {

    override val isRequired: Boolean
        get() = enabled

    override val label: String?
        get() = title

    override val placeholder: String?
        get() = description

    override val inputType: Int
        get() = type

    override val helperText: String?
        get() = subtitle

    override val id: Int
        get() = iconId

    /**
     * Defaults: maxLength 0, priority -1, every Boolean false, every String and the validator
     * null; each setter returns the same Builder for chaining.
     */
    class Builder {
        var iconId: Int = 0
        var title: String? = null
        var subtitle: String? = null
        var hint: String? = null
        var description: String? = null
        var maxLength: Int = 0
        var type: Int = 0
        var validator: Validator? = null
        var enabled: Boolean = false
        /**
         * No setter method writes tip; it stays null unless this public var is assigned directly.
         */
        var tip: String? = null
        var required: Boolean = false
        /**
         * priority has no setter method either, so -1 stays unless the var is assigned directly.
         */
        var priority: Int = -1
        var visible: Boolean = false
        var textInputType: Int = 0
        var value: String? = null

        /**
         * The field id, kept as iconId.
         */
        fun id(@IdRes id: Int): Builder {
            this.iconId = id
            return this
        }

        fun description(description: String?): Builder {
            this.description = description
            return this
        }

        /**
         * Android InputType flags for the edit text; type(...) is the field type the mappers
         * dispatch on.
         */
        fun inputType(inputType: Int): Builder {
            this.textInputType = inputType
            return this
        }

        fun type(type: Int): Builder {
            this.type = type
            return this
        }

        fun validator(validator: Validator?): Builder {
            this.validator = validator
            return this
        }

        /**
         * The initial text of the field.
         */
        fun value(value: String?): Builder {
            this.value = value
            return this
        }

        fun maxLength(maxLength: Int): Builder {
            this.maxLength = maxLength
            return this
        }

        fun enabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun required(required: Boolean): Builder {
            this.required = required
            return this
        }

        fun visible(visible: Boolean): Builder {
            this.visible = visible
            return this
        }

        /**
         * The title becomes the label property of the built field.
         */
        fun setTitle(label: String): Builder {
            this.title = label
            return this
        }

        /**
         * Although the parameter is named tip, it is stored as subtitle, which helperText returns.
         */
        fun setSubtitle(tip: String): Builder {
            this.subtitle = tip
            return this
        }

        fun setHint(hint: String): Builder {
            this.hint = hint
            return this
        }

        /**
         * Arguments follow the constructor order exactly; each call makes a new instance, so later
         * Builder changes do not affect fields built earlier.
         */
        fun build(): InputFormField {
            return InputFormField(
                iconId,
                title,
                subtitle,
                hint,
                description,
                maxLength,
                type,
                validator,
                enabled,
                tip,
                required,
                priority,
                visible,
                textInputType,
                value
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InputFormField) {
            return false
        }

        return iconId == other.iconId && title == other.title && subtitle == other.subtitle && hint == other.hint && description == other.description && maxLength == other.maxLength && type == other.type && validator == other.validator && enabled == other.enabled && required == other.required && priority == other.priority && visible == other.visible
    }

    override fun hashCode(): Int {
        var result = iconId
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + maxLength
        result = 31 * result + type
        result = 31 * result + (validator?.hashCode() ?: 0)
        // 1231 and 1237 are the values java.lang.Boolean.hashCode uses for true and false.
        result = 31 * result + (if (enabled) 1231 else 1237)
        result = 31 * result + (if (required) 1231 else 1237)
        result = 31 * result + priority
        result = 31 * result + (if (visible) 1231 else 1237)
        return result
    }
}
