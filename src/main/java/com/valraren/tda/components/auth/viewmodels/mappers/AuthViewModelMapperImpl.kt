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
        // Each field becomes exactly one UI model, so the output keeps the form's field order and
        // size.
        return formFields.map {
            when (it.inputType) {
                // dropdown field
                6 -> {
                    AuthDropdownUiModel(
                        options = (it as FormField).options,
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
                    // A null label gives a button with empty text rather than no button.
                    PrimaryButtonUiModel(
                        title = it.label ?: "",
                        margins = BaseViewModel.Margins(4, 4, 0, 0)
                    )
                }

                else -> AuthEditTextUiModel(
                    id = it.id,
                    type = it.inputType,
                    label = it.label,
                    helperText = it.helperText,
                    hint = it.hint,
                    leadingIcon = it.placeholder,
                    maxLength = it.maxLength,
                    validator = it.validator,
                    isRequired = it.isRequired,
                    tip = (it as? InputFormField)?.tip,
                    priority = (it as? InputFormField)?.priority ?: -1
                )
            }
        }
    }

    /**
     * The title's mandatory flag comes from the field's required value, not from isRequired.
     */
    private fun createTitleModel(
        inputField: InputField,
        @StyleRes style: Int,
        padding: TitleViewModel.Padding,
    ) = TitleViewModel(
        text = inputField.label,
        style = style,
        padding = padding,
        mandatory = (inputField as InputFormField).required
    )
}
