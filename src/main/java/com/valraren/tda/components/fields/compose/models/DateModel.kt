/*
 * Renders a date form field as a text field that opens a platform DatePickerDialog when tapped;
 * any other model type renders nothing. The chosen date is held in saveable Compose state seeded
 * from model.selectedDate. The picker's callback updates that state, writes the date back onto the
 * model and reports the model through actions.onValueChanged. The field shows the state's date
 * formatted by the date service, and it is flagged as an error while model.isInputValid is false.
 */
package com.valraren.tda.components.fields.compose.models

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.ui.datepicker.datePickerDialog
import com.valraren.tda.ui.textfield.TuiStyledTextField
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.utils.testTag
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.DateUtils

@Composable
fun DateModel(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    testTag: String,
    actions: FieldsFormActions
) {
    if (model is DateFieldUIModel) {
        // Used only to format the displayed date; it is fetched from the locator on each
        // composition.
        val dateService: DateUtils = DateServiceLocator.getDateService()
        val selectedDateState = rememberSaveable { mutableStateOf(model.selectedDate) }

        // The picker starts at model.selectedDate, not at the saved state, so the callback below
        // writes every pick to both to keep them in step.
        val datePicker: DatePickerDialog = datePickerDialog(
            date = model.selectedDate,
            allowedDates = model.availableDates,
            onDateSelected = { selectedDate ->
                selectedDateState.value = selectedDate
                model.selectedDate = selectedDate
                actions.onValueChanged(model)
            })

        FieldsFormFactory.InputLayout(modifier, model) {
            // The field is read-only; tapping it opens the date picker instead.
            val datePickerModifier = Modifier
                .fillMaxWidth()
                .testTag("${testTag}_date_input_field_$index")
                .clickable { datePicker.show() }

            // The empty value-change lambda means typed text is never stored, so the date changes
            // only through the picker. The disabled colours are taken from the current content
            // colour and the onSurface alpha levels.
            TuiStyledTextField(
                dateService.formatWithZone(selectedDateState.value),
                model.title,
                {},
                datePickerModifier,
                true,
                !model.isInputValid,
                true,
                false,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    disabledTextColor = LocalContentColor.current.copy(LocalContentAlpha.current),
                    disabledLabelColor = MaterialTheme.colors.onSurface.copy(ContentAlpha.medium),
                    disabledBorderColor = MaterialTheme.colors.onSurface.copy(ContentAlpha.disabled)
                )
            )
        }
    }
}

@Composable
fun DateModelPreview() {
    TuiTheme {
        DateModel(
            modifier = Modifier,
            model = mockedDateModel,
            index = 0,
            testTag = "Date_Model",
            actions = BlankFieldActions
        )
    }
}
