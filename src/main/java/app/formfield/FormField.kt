/*
 * Wraps an icon resource, a subtitle and an options array as an InputField whose other properties
 * are fixed: id is 0, isRequired is false, label, hint, helperText and validator are null, and
 * maxLength is -1. placeholder returns the subtitle.
 */
package app.formfield

import app.forms.field.InputField
import com.valraren.core.validation.Validator

/**
 * No equals override, so two instances are equal only when they are the same object.
 */
class FormField(iconRes: Int, subtitle: String?, options: Array<String>) : InputField {

    override val id = 0
    private val title: String? = null
    private val description: String? = null
    override val hint: String? = null
    private val enabled = false
    override val maxLength = -1
    override val validator: Validator? = null
    private val iconRes: Int
    private val subtitle: String?
    internal val options: Array<String>

    init {
        this.iconRes = iconRes
        this.subtitle = subtitle
        this.options = options
    }

    override val isRequired: Boolean
        get() = enabled

    override val label: String?
        get() = title

    override val placeholder: String?
        get() = subtitle

    override val inputType: Int
        get() = iconRes

    override val helperText: String?
        get() = description

    companion object
}
