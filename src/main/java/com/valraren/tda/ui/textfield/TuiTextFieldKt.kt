/*
 * Wraps the Material filled and outlined text fields behind one themed entry point. The public
 * TuiTextField picks a private variant by the outlined flag. When no colors are passed, it fills
 * them in from the matching Material defaults, with a transparent background for the filled style.
 * Both variants render the hint as a label through tuiTypeBodyOne and cut input to maxLength
 * before calling onValueChanged. The caller owns the text: the field shows only what the caller
 * passes back as value, as the previews do with remembered state.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne

/**
 * Public entry point. It resolves colors to a non-null value because both private variants require
 * one, then forwards every other argument unchanged.
 */
@Composable
fun TuiTextField(
    value: String,
    hint: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    outlined: Boolean = true,
    isError: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    maxLength: Int = -1,
    colors: TextFieldColors? = null
) {
    // Outlined is the default, so callers get the filled style only by passing outlined = false.
    if (outlined) {
        TuiOutlinedTextField(
            value = value,
            label = hint,
            modifier = modifier,
            onValueChanged = onValueChanged,
            isError = isError,
            readOnly = readOnly,
            enabled = enabled,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            maxLength = maxLength,
            colors = colors ?: TextFieldDefaults.outlinedTextFieldColors()
        )
    } else {
        // This call reaches the private overload, not this function, because it names label and
        // omits hint; only the private signature accepts that argument set. Renaming either
        // parameter could change which overload is chosen.
        TuiTextField(
            value = value,
            label = hint,
            modifier = modifier,
            onValueChanged = onValueChanged,
            isError = isError,
            readOnly = readOnly,
            enabled = enabled,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            maxLength = maxLength,
            colors = colors ?: TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent
            )
        )
    }
}

/**
 * Filled variant. Keep its parameters and body in step with TuiOutlinedTextField; the two differ
 * only in the Material composable they call.
 */
@Composable
private fun TuiTextField(
    value: String,
    label: String,
    onValueChanged: (String) -> Unit,
    colors: TextFieldColors,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    maxLength: Int = -1
) {
    // Any maxLength of zero or below, including the default -1, disables the limit; only positive
    // values cut the text.
    TextField(
        value = value,
        label = { tuiTypeBodyOne(text = label, color = Color.Unspecified) },
        onValueChange = { newText ->
            onValueChanged(
                if (maxLength != -1 && maxLength > 0) {
                    // take keeps the leading characters, so text past the limit is lost from the
                    // end, not where the user typed. For example, with maxLength 5 and value
                    // "abcde", typing X after "ab" gives "abXcde", which is cut to "abXcd".
                    newText.take(maxLength)
                } else {
                    // With no limit, the edited text passes through untouched.
                    newText
                }

            )
        },
        modifier = modifier,
        isError = isError,
        readOnly = readOnly,
        enabled = enabled,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        colors = colors
    )
}

/**
 * Outlined variant, passed colors from outlinedTextFieldColors by default. Its length cut follows
 * the same rule as the filled variant.
 */
@Composable
private fun TuiOutlinedTextField(
    value: String,
    label: String,
    onValueChanged: (String) -> Unit,
    colors: TextFieldColors,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    maxLength: Int = -1
) {
    OutlinedTextField(
        value = value,
        label = { tuiTypeBodyOne(text = label, color = Color.Unspecified) },
        onValueChange = { newText ->
            onValueChanged(
                if (maxLength != -1 && maxLength > 0) {
                    newText.take(maxLength)
                } else {
                    newText
                }
            )
        },
        modifier = modifier,
        isError = isError,
        readOnly = readOnly,
        enabled = enabled,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        colors = colors
    )
}


/**
 * Preview built with only the required arguments, so it shows the default outlined style.
 */
@Composable
internal fun TuiTextFieldPreview() {
    TuiTheme {
        // remember keeps the text across recompositions, and the callback writes each edit back;
        // without that write the field would keep showing "test".
        var value by remember { mutableStateOf("test") }
        TuiTextField(
            value = value,
            hint = "hello hint",
            onValueChanged = { value = it },
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

@Composable
internal fun TuiOutlinedTextFieldPreview() {
    TuiTheme {
        var value by remember { mutableStateOf("test") }
        // Passes outlined = true explicitly, which matches the default.
        TuiTextField(
            value = value,
            hint = "hello hint",
            onValueChanged = { value = it },
            outlined = true,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

/**
 * Uses the filled style with a limit of 5 to show the length cut.
 */
@Composable
internal fun TuiTextFieldMaxLength5Preview() {
    TuiTheme {
        // "test" has four characters, so one more character is accepted and a sixth is dropped.
        var value by remember { mutableStateOf("test") }
        TuiTextField(
            value = value,
            hint = "hello hint",
            onValueChanged = { value = it },
            outlined = false,
            modifier = Modifier.padding(horizontal = 16.dp),
            maxLength = 5
        )
    }
}
