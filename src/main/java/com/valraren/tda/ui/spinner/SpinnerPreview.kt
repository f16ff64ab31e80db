package com.valraren.tda.ui.spinner

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.ui.loading.Loading
import com.valraren.tda.ui.theme.ProvideTuiTheme

// The design system's spinner, as the preview browser lists it under "Spinner".
@Preview(showBackground = true)
@Composable
fun SpinnerPreview() {
    ProvideTuiTheme { Loading() }
}
