package com.valraren.tda.components.fields.compose.models

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.ToggleFieldUIModel
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.indexedTestTag
import com.valraren.tda.utils.testTag
import theme.TuiTextStyles

/**
 * Compose form row for a ToggleFieldUIModel (type 12), the counterpart of ToggleFieldViewHolder:
 * the title, an optional link text under it, and a switch. Any other model draws nothing.
 *
 * The link text is linkTitle, or the hyperLink itself when no title is given. With a hyperLink it
 * is clickable and reports the model through actions.onClick, whose handler reads the hyperLink.
 * Switching writes isChecked into the model before actions.onValueChanged, so listeners read the
 * new value.
 */
@Composable
fun Toggle(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    testTag: String,
    actions: FieldsFormActions,
) {
    (model as? ToggleFieldUIModel)?.let { toggleModel ->
        // Seeded once from the model and kept across recreation; the switch callback writes the
        // value back, so the model stays current.
        val checkedState = rememberSaveable { mutableStateOf(toggleModel.isChecked) }

        FieldsFormFactory.InputLayout(
            modifier = modifier,
            model = toggleModel,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().indexedTestTag("${testTag}_toggle", index),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f, false)) {
                    Text(
                        text = toggleModel.title,
                        modifier = Modifier.testTag("${testTag}_label_$index"),
                        color = TuiThemeAccessors.colors.labelText,
                        style = TuiTextStyles.label,
                    )
                    val linkText = toggleModel.linkTitle ?: toggleModel.hyperLink
                    if (linkText != null) {
                        val linkModifier = if (toggleModel.hyperLink != null) {
                            Modifier.clickable { actions.onClick(toggleModel) }
                        } else {
                            Modifier
                        }
                        Text(
                            text = linkText,
                            modifier = linkModifier.testTag("${testTag}_link_$index"),
                            color = TuiThemeAccessors.colors.labelText,
                            style = TuiTextStyles.label,
                        )
                    }
                }
                Switch(
                    checked = checkedState.value,
                    onCheckedChange = {
                        checkedState.value = it
                        toggleModel.isChecked = it
                        actions.onValueChanged(toggleModel)
                    },
                )
            }
        }
    }
}
