package app.forms.field

import androidx.annotation.IdRes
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
}
