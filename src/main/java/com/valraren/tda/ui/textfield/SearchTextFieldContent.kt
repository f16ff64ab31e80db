/*
 * Builds a themed search text field. It takes the text and input background colours from the
 * theme, requests a text keyboard with a Search key, and makes that key hide the keyboard. The
 * caller owns both the value and the handling of edits.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * controller may be null; in that case pressing Search hides nothing.
 */
@Composable
fun SearchTextFieldContent(
    controller: SoftwareKeyboardController?,
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier
) {
    // Only the text and background colours are overridden, and all other colours keep the Material
    // defaults.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = TuiThemeAccessors.colors.text,
        backgroundColor = TuiThemeAccessors.colors.inputBackground,
    )
    // ImeAction.Search shows a Search key that triggers onSearch below; that handler is remembered
    // with controller as its key, so it is rebuilt only when the controller instance changes.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Search
    )
    // По нажатию Search на клавиатуре скрываем её
    val keyboardActions = KeyboardActions(onSearch = remember(controller) { HideKeyboardAction(controller) })
    // The field is always enabled and always gets the search icon as its leading icon.
    TuiStyledTextField(
        value = value,
        label = label,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = true,
        leadingIcon = SearchTextFieldComposables.searchIconLambda,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors
    )
}
