package com.valraren.tda.ui.textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne

/**
 * Filled text field in the TUI type style, used by the form fields (text input, date, multi select,
 * comment box), the search field and the samples. The label and the placeholder are drawn with
 * tuiTypeBodyOne; an empty label or placeholder draws none.
 *
 * editable = true is a field edited by a tap on it (a date picker, a list of picks), not by typing:
 * the text field itself is not enabled, so the tap reaches the caller's clickable modifier, and the
 * caller's colours draw it with their disabled values. isMultiLineAllowed lifts singleLine, so a
 * caller can ask for a multi-line box with either flag. maxLength caps edits the same way as
 * TuiTextField: zero or below (the default -1) means no limit, and a longer value passed in is
 * shown in full until edited.
 */
@Composable
fun TuiStyledTextField(
    value: String,
    label: String = "",
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    editable: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    isMultiLineAllowed: Boolean = false,
    maxLines: Int = if (singleLine && !isMultiLineAllowed) 1 else Int.MAX_VALUE,
    maxLength: Int = -1,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) {
    val labelContent: (@Composable () -> Unit)? = if (label.isNotEmpty()) {
        { tuiTypeBodyOne(text = label, color = Color.Unspecified) }
    } else {
        null
    }
    val placeholderContent: (@Composable () -> Unit)? = if (!placeholder.isNullOrEmpty()) {
        { tuiTypeBodyOne(text = placeholder, color = Color.Unspecified) }
    } else {
        null
    }
    TextField(
        value = value,
        onValueChange = { newText ->
            onValueChange(
                if (maxLength > 0) newText.take(maxLength) else newText
            )
        },
        modifier = modifier,
        enabled = enabled && !editable,
        readOnly = readOnly,
        label = labelContent,
        placeholder = placeholderContent,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine && !isMultiLineAllowed,
        maxLines = maxLines,
        colors = colors
    )
}
