package app.mapping3

import androidx.annotation.StyleRes
import app.forms.field.InputField
import app.formfield.DrawableFormField
import app.formfield.InputFormField
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.auth.viewmodels.AuthDateFieldUiModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaUiModel
import java.util.Date

/**
 * Turns input fields into UI models. The field's inputType code picks the model kind and its
 * styling.
 */
object UiModelMapper {

    /**
     * Maps a given list of [InputField] objects to a List<BaseViewModel> that will be used by
     * the views where the fields will be displayed
     *
     * @param list of [InputField] objects.
     *
     * @return List<BaseViewModel>
     */
    fun mapToUiModels(list: List<InputField>): List<BaseViewModel> {
        // There is one model per field, in input order. An empty input gives an empty list.
        val modelList: MutableList<BaseViewModel> = mutableListOf()
        val uiModels: List<BaseViewModel> = list.map {
            // The field's input type code selects the kind of UI model; unknown codes become text inputs
            when (it.inputType) {
                // These title codes differ only in style and left padding: 16 here, 24 for 10007.
                10001 -> {
                    createTitleModel(it, R.style.Body17Dark,
                        TitleViewModel.Padding(16, 0, 16, 16))
                }

                10007 -> {
                    createTitleModel(it, R.style.Title20BlackBold,
                        TitleViewModel.Padding(24, 0, 16, 16))
                }

                // Codes 2 and 5 both become date fields, with the date set to the current time
                // when mapped.
                2, 5 -> {
                    AuthDateFieldUiModel(
                        it.inputType,
                        it.label,
                        it.hint,
                        it.helperText,
                        it.placeholder,
                        Date()
                    )
                }

                // A null label gives a button with an empty title.
                10010 -> {
                    PrimaryButtonUiModel(
                        title = it.label.orEmpty(),
                        margins = BaseViewModel.Margins(
                            4,
                            4,
                            0,
                            0)
                    )
                }

                // Only a DrawableFormField supplies a value; any other field leaves it null.
                9000 -> {
                    AuthLinkCtaUiModel(
                        modelId = it.id,
                        title = it.label.orEmpty(),
                        link = (it as? DrawableFormField)?.title,
                        padding = TitleViewModel.Padding(
                            8,
                            4,
                            0,
                            0)
                    )
                }

                else -> {
                    // A field that is not an InputFormField gets max length -1, no tip, and the
                    // default text input type. The factory's fields carry the text shown for an
                    // empty or invalid input as their value.
                    val inputFormField = if (it is InputFormField) it else null
                    AuthEditTextUiModel(
                        id = it.id,
                        modelType = it.inputType,
                        label = it.label,
                        tip = inputFormField?.tip,
                        hint = it.hint ?: it.placeholder,
                        fieldName = it.placeholder,
                        inputType = inputFormField?.textInputType ?: 0,
                        validator = it.validator,
                        maxLength = inputFormField?.maxLength ?: -1,
                        validationErrorMessage = inputFormField?.value
                    )
                }
            }
        }
        modelList.addAll(uiModels)
        return modelList
    }

    /**
     * Create a [TitleViewModel] object
     *
     * @param inputField the [InputField] object used to map the properties of the [TitleViewModel]
     * @param style the style id used by the title view
     * @param padding the [TitleViewModel.Padding] object of the title
     * @return a [TitleViewModel] object
     */
    private fun createTitleModel(
        inputField: InputField,
        @StyleRes style: Int,
        padding: TitleViewModel.Padding
    ): TitleViewModel {
        return TitleViewModel(
            title = inputField.label,
            enableLinks = (inputField as? InputFormField)?.required == true,
            fontStyleId = style,
            padding = padding)
    }
}
