package app.formfield

import app.forms.field.InputField
import com.valraren.core.validation.Validator

/**
 * Only iconRes and subtitle reach the getters; the rest are fixed defaults.
 */
class FormField(iconRes: Int, subtitle: String?, options: Array<String>) : InputField {

    /**
     * Fixed defaults: id 0, not required, maxLength -1, no label, helper text, hint or validator.
     */
    internal val id = 0
    private val title: String? = null
    private val description: String? = null
    private val hint: String? = null
    private val enabled = false
    private val maxLength = -1
    private val validator: Validator? = null
    private val iconRes: Int
    private val subtitle: String?
    internal val options: Array<String>

    init {
        this.iconRes = iconRes
        this.subtitle = subtitle
        this.options = options
    }

    override fun isRequired(): Boolean {
        return enabled
    }

    override fun getLabel(): String? {
        return title
    }

    override fun getPlaceholder(): String? {
        return subtitle
    }

    override fun getValidator(): Validator? {
        return validator
    }

    /**
     * Returns the iconRes passed to the constructor.
     */
    override fun getInputType(): Int {
        return iconRes
    }

    override fun getHelperText(): String? {
        return description
    }

    override fun getMaxLength(): Int {
        return maxLength
    }

    override fun getHint(): String? {
        return hint
    }

    override fun getId(): Int {
        return id
    }

    companion object
}
