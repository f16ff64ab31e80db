/*
 * Describes an InputField that carries a drawable icon, a title and a subtitle, created either by
 * its constructor or through Builder. Only type, title, iconRes, subtitle and id come from
 * outside; description, hint, tip, validator, enabled and maxLength are fixed, so isRequired is
 * always false, hint, placeholder, helperText and validator are always null and maxLength is
 * always -1. The InputField properties read its fields: label returns subtitle and inputType
 * returns type. equals and hashCode cover all eleven fields, so two instances built from the same
 * five inputs are equal and hash alike.
 */
package app.formfield

import androidx.annotation.DrawableRes
import app.forms.field.InputField
import com.valraren.core.validation.Validator

class DrawableFormField : InputField {
    private val type: Int
    internal val title: String?

    @DrawableRes
    private val iconRes: Int
    internal val subtitle: String?
    private val description: String? = null
    override val hint: String? = null
    private val tip: String? = null
    override val validator: Validator? = null
    private val enabled = false
    override val id: Int
    override val maxLength = -1

    /**
     * The only constructor, and the only place the five variable fields are set; Builder.build
     * calls it.
     */
    constructor(
        type: Int,
        title: String?,
        @DrawableRes iconRes: Int,
        subtitle: String?,
        id: Int,
    ) {
        this.type = type
        this.title = title
        this.iconRes = iconRes
        this.subtitle = subtitle
        this.id = id
    }

    override val isRequired: Boolean
        get() = enabled

    override val label: String?
        get() = subtitle

    override val placeholder: String?
        get() = tip

    override val inputType: Int
        get() = type

    override val helperText: String?
        get() = description

    class Builder {
        var type: Int = 0
        var title: String? = null

        @DrawableRes
        var iconRes: Int = 0
        var subtitle: String? = null
        var id: Int = 0

        /**
         * The label goes into subtitle, which is what the label property returns.
         */
        fun setLabel(label: String): Builder {
            this.subtitle = label
            return this
        }

        fun id(id: Int): Builder {
            this.id = id
            return this
        }

        fun type(type: Int): Builder {
            this.type = type
            return this
        }

        fun drawableRes(@DrawableRes iconRes: Int): Builder {
            this.iconRes = iconRes
            return this
        }

        /**
         * The link text is kept as title.
         */
        fun link(link: String): Builder {
            this.title = link
            return this
        }

        /**
         * Unset Builder values pass through as their defaults: 0 for type, iconRes and id, null
         * for title and subtitle.
         */
        fun build(): DrawableFormField {
            return DrawableFormField(type, title, iconRes, subtitle, id)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DrawableFormField) {
            return false
        }

        return type == other.type && title == other.title && iconRes == other.iconRes && subtitle == other.subtitle && description == other.description && hint == other.hint && tip == other.tip && validator == other.validator && enabled == other.enabled && id == other.id && maxLength == other.maxLength
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + iconRes
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (tip?.hashCode() ?: 0)
        result = 31 * result + (validator?.hashCode() ?: 0)
        result = 31 * result + id
        // 1231 and 1237 are the values java.lang.Boolean.hashCode uses for true and false.
        result = 31 * result + (if (enabled) 1231 else 1237)
        result = 31 * result + maxLength
        return result
    }
}
