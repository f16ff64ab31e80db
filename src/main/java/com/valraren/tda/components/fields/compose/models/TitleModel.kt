/*
 * Shows a form field's title as full-width text in the theme's text colour and title style. It
 * does so only for a TitleFieldUIModel; any other model produces no UI.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.utils.testTag
import theme.TuiTextStyles

@Composable
fun TitleModel(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    testTag: String
) {
    if (model !is TitleFieldUIModel) return

    // The tag joins the caller's tag and the index, for example form_title_0 for tag form and
    // index 0, so repeated titles stay distinct in tests.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .testTag("${testTag}_title_$index"),
        color = TuiTheme.colors.text,
        text = model.title,
        style = TuiTextStyles.title
    )
}


/**
 * The preview draws only the empty theme wrapper.
 */
@Preview(showBackground = true)
@Composable
fun TitlePreview() {
    ProvideTuiTheme{
    }
}
