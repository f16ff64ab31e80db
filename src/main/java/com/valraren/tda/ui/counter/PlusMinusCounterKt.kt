package com.valraren.tda.ui.counter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes
import com.valraren.tda.ui.R
import com.valraren.tda.ui.buttons.CounterButton
import com.valraren.tda.ui.models.CounterButtonUiModel
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.indexedTestTag

/**
 *
 * This component is a counter with Plus, Minus and a count number .
 *
 * Example:
 * ```
 *  PlusMinusCounter(
 *    plusModel = counterButtonUiModel(
 *      iconRes = R.drawable.ic_add,
 *      tagSuffix = "plus"
 *  ), minusModel =
 *  counterButtonUiModel(
 *    iconRes = R.drawable.ic_remove,
 *      tagSuffix = "minus"
 *   ),
 *   onClick = { /*do something with count*/ }
 * )
 * ```
 *
 *  @param modifier - modifier for this component
 *  @param initialCount - optional initial count state
 *  @param plusModel - model to be used to render the plus button
 *  @param minusModel - model to be used to render the minus button
 *  @param textColor - text color for the count
 *  @param onClick - called with the new count after each click
 *  @param testTagIndex - index appended to the test tags
 *
 */
@Composable
fun PlusMinusCounter(
    modifier: Modifier = Modifier,
    initialCount: Int = 0,
    plusModel: CounterButtonUiModel = CounterButtonUiModel(
        icon = ImageVector.vectorResource(id = R.drawable.ic_add),
        enabledColor = TuiThemeAccessors.getColors().counterIcon,
        disabledColor = TuiThemeAccessors.getColors().counterIcon
    ),
    minusModel: CounterButtonUiModel = plusModel.copy(
        icon = ImageVector.vectorResource(id = R.drawable.ic_remove)
    ),
    textColor: Color = TuiThemeAccessors.getColors().counterText,
    onClick: (Int) -> Unit,
    testTagIndex: Int = -1
) {
    // Created once without a key, so a later change to initialCount is ignored while this counter
    // stays in the composition; the count lives here, not with the caller.
    val counter = remember { mutableStateOf(initialCount) }

    // requiredHeight keeps the row at 24dp even when the parent's constraints ask for something
    // else.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .requiredHeight(24.dp)
            .indexedTestTag("counter_row", testTagIndex),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Enabled unless the count is exactly 0. Starting from 0 or above, each tap removes 1, so
        // the count never goes below 0. For example, 1 becomes 0 and the button then disables.
        CounterButton(
            Modifier.indexedTestTag("counter_button_minus", testTagIndex),
            minusModel,
            enabled = counter.value != 0,
            onClick = {
                counter.value = counter.value - 1
                onClick(counter.value)
            },
        )
        Text(
            modifier = Modifier.indexedTestTag("counter_text", testTagIndex),
            text = counter.value.toString(),
            color = textColor,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            style = TuiThemeAccessors.getTypography().h5
        )
        // Always enabled, so the count has no upper limit here. The state is updated before
        // onClick, so the caller receives the new value, for example 3 after tapping at 2.
        CounterButton(
            Modifier.indexedTestTag("counter_button_plus", testTagIndex),
            plusModel,
            enabled = true,
            onClick = {
                counter.value = counter.value + 1
                onClick(counter.value)
            }
        )
    }
}

@Composable
fun PlusMinusCounterPreview() {
    TuiTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PlusMinusCounter(
                plusModel = counterButtonUiModel(
                    iconRes = R.drawable.ic_add,
                    tagSuffix = "plus"
                ),
                minusModel =
                    counterButtonUiModel(
                        iconRes = R.drawable.ic_remove,
                        tagSuffix = "minus"
                    ),
                onClick = {}
            )
        }
    }
}

/**
 * Composable because vectorResource and the theme accessors are read during composition. The tag,
 * carried as the content description, is "counter_button_" plus the suffix, so "plus" gives
 * "counter_button_plus" and the default empty suffix gives "counter_button_". The icon keeps its
 * colour when disabled; CounterButton fades it instead.
 */
@Composable
fun counterButtonUiModel(
    @DrawableRes iconRes: Int = R.drawable.ic_add,
    tagSuffix: String = ""
): CounterButtonUiModel = CounterButtonUiModel(
    icon = ImageVector.vectorResource(id = iconRes),
    enabledColor = TuiThemeAccessors.getColors().counterIcon,
    disabledColor = TuiThemeAccessors.getColors().counterIcon,
    contentDescription = "counter_button_$tagSuffix"
)
