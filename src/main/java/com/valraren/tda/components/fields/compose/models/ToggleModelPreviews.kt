package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.ui.theme.ProvideTuiTheme

// The two toggle previews the preview registry lists: a switched-on toggle, and one with a link.
@Preview(showBackground = true)
@Composable
fun TogglePreview() {
    ProvideTuiTheme { ComposableSingletonsToggleModel.lambda_1() }
}

@Preview(showBackground = true)
@Composable
fun ToggleLinkPreview() {
    ProvideTuiTheme { ComposableSingletonsToggleModel.lambda_2() }
}
