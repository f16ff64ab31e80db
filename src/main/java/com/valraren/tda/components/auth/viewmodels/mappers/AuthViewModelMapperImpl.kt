/*
 * Converts each form input field into exactly one view model, so the output keeps the input's size
 * and order. The kind of model is picked by the field's numeric inputType: dropdown, regular or
 * bold title, primary button, or an edit-text model for every other code. Both title kinds share
 * one helper and differ only in style and padding. The mapper is a single stateless object, so
 * every caller shares one instance.
 */
package com.valraren.tda.components.auth.viewmodels.mappers

import androidx.annotation.StyleRes
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.authuser.viewmodels.AuthDropdownUiModel
import app.formfield.FormField
import app.formfield.InputFormField
import app.forms.field.InputField

object AuthViewModelMapperImpl : AuthViewModelMapper {

    override fun map(
        formFields: List<InputField>,
    ): List<BaseViewModel> {
        return formFields.map {
            // Any unmatched inputType, including unknown codes, becomes an edit-text model. Safe
            // casts to InputFormField make the tip fall back to helperText, the text input type to
            // 0 and the error message to null for other field classes.
            when (it.inputType) {
                // dropdown field
                6 -> {
                    // A type 6 field must be a FormField, because the hard cast throws otherwise.
                    // The dropdown starts with no selected value.
                    AuthDropdownUiModel(
                        fieldName = it.placeholder,
                        value = null,
                        choices = (it as FormField).options,
                        modelType = it.inputType,
                    )
                }

                // regular title
                10001 -> {
                    createTitleModel(
                        inputField = it,
                        style = R.style.BodySmall15Grey,
                        padding = TitleViewModel.Padding(16, 0, 16, 16)
                    )
                }

                // bold title
                10007 -> {
                    createTitleModel(
                        inputField = it,
                        style = R.style.Title20BlackBold,
                        padding = TitleViewModel.Padding(24, 0, 16, 16)
                    )
                }

                // button
                10010 -> {
                    // A null label gives the button an empty title.
                    PrimaryButtonUiModel(
                        title = it.label ?: "",
                        margins = BaseViewModel.Margins(4, 4, 0, 0)
                    )
                }

                else -> AuthEditTextUiModel(
                    id = it.id,
                    modelType = it.inputType,
                    label = it.label,
                    tip = (it as? InputFormField)?.tip ?: it.helperText,
                    hint = it.hint,
                    fieldName = it.placeholder,
                    inputType = (it as? InputFormField)?.textInputType ?: 0,
                    validator = it.validator,
                    maxLength = it.maxLength,
                    // The factory's fields carry the text shown for an empty or invalid input as
                    // their value.
                    validationErrorMessage = (it as? InputFormField)?.value,
                )
            }
        }
    }

    /**
     * The title shows the field's label in the given style and padding.
     */
    private fun createTitleModel(
        inputField: InputField,
        @StyleRes style: Int,
        padding: TitleViewModel.Padding,
    ) = TitleViewModel(
        title = inputField.label,
        fontStyleId = style,
        padding = padding,
    )
}
