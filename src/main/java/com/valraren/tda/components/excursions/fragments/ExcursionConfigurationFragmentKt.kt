/*
 * Renders the excursion configuration screen in Jetpack Compose as a scrolling list of headers,
 * descriptions and selectable option cards, an optional error snackbar and a price footer.
 * ConfigurationScreen picks a composable for each item from its type and passes card clicks up
 * through onItemClick. Every option card reads the shared validationState flow to decide the flag
 * it hands to its shaking label. Errors arrive through uiState: a code error shows a plain
 * snackbar, and a default error shows one that stays until it is dismissed.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.accommodation.form.ui.stringProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.excursions.models.configuration.ConfigurationDescriptionText
import com.valraren.tda.components.excursions.models.configuration.ConfigurationItemType
import com.valraren.tda.components.excursions.models.configuration.ConfigurationOptionsHeader
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigItem
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigurationUIModel
import com.valraren.tda.ui.price.BottomPriceModel
import com.valraren.tda.ui.price.FooterPrice
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.ShakeConfig
import com.valraren.tda.ui.theme.primitives.TextLabelWithShake
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyTwo
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH5
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Lays out the list, snackbar host and footer in one column and forwards item and footer clicks to
 * the caller.
 */
@Composable
internal fun ConfigurationScreen(
    model: ExcursionConfigurationUIModel,
    onItemClick: (type: ConfigurationItemType) -> Unit,
    onFooterClick: () -> Unit,
    validationState: StateFlow<Boolean>,
    uiState: UiState?,
) {
    Column(verticalArrangement = Arrangement.Top) {
        // The list and footer split the column's height 0.9 to 0.1 by weight, while the unweighted
        // snackbar host is measured first and the weighted children share whatever height is left.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.9f)
                .background(Color.White),
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            val configItems = model.configItems
            // contentType makes the lazy list reuse compositions only between items of the same
            // type, and getOrNull gives a null type instead of throwing for an index outside the
            // list.
            items(
                count = configItems.size,
                contentType = { index ->
                    configItems.getOrNull(index)?.type
                }
            ) { index ->

                val item = configItems[index]
                item.run {
                    when (item.type) {
                        // HEADER and DESCRIPTION use hard casts, so an item with one of these
                        // types but a different class throws ClassCastException, while the four
                        // option types use a safe cast and simply render nothing on a mismatch.
                        ConfigurationItemType.HEADER ->
                            ConfigurationHeader((item as ConfigurationOptionsHeader).header)

                        ConfigurationItemType.DESCRIPTION ->
                            ConfigurationDescription((item as ConfigurationDescriptionText).description)

                        ConfigurationItemType.DATE,
                        ConfigurationItemType.GROUP,
                        ConfigurationItemType.LANGUAGE,
                        ConfigurationItemType.TIME_SLOT -> {
                            (item as? ExcursionConfigItem)?.let { excursionItem ->
                                ConfigurationItem(
                                    itemConfig = excursionItem,
                                    onClick = { type ->
                                        onItemClick(type)
                                    },
                                    validationState
                                )
                            }
                        }

                        else -> Unit
                    }

                }

            }
        }
        // The host state is remembered only while this branch stays in composition; when uiState
        // stops being an error, the host and its state are dropped.
        if (uiState is UiState.ErrorUiState) {
            val snackbarHostState = remember {
                SnackbarHostState()
            }
            val state = uiState.errorState
            // Error states other than these two kinds show no message, although the empty host is
            // still placed.
            if (state is ErrorState.CodeError) {
                ShowSnackbar(snackbarHostState, state)
            } else if (state is ErrorState.DefaultError)
                ShowDismissibleSnackbar(snackbarHostState, state)
            SnackbarHost(hostState = snackbarHostState)
        }
        // The footer gets the total title and text as a pair plus the call-to-action title, and
        // its click goes straight to onFooterClick.
        FooterPrice(
            modifier = Modifier.weight(0.1f),
            onClick = onFooterClick,
            bottomPriceModel = BottomPriceModel(
                textAndValue = Pair(
                    model.totalTitle,
                    model.totalText
                ),
                ctaTitle = model.ctaText
            )
        )
    }

}

@Composable
private fun ShowDismissibleSnackbar(snackbarHostState: SnackbarHostState, state: ErrorState) {
    // LaunchedEffect keyed on Unit runs once per entry into composition, so a different error
    // arriving while this stays composed does not show a new message.
    LaunchedEffect(Unit) {
        launch {
            // An indefinite snackbar stays until its dismiss action is pressed or it is dismissed
            // in code.
            snackbarHostState.showSnackbar(
                message = stringProvider.getString(state.code),
                actionLabel = stringProvider.getString(R.string.account_logout_popup_dismiss),
                duration = SnackbarDuration.Indefinite
            )
        }
    }
}

@Composable
private fun ShowSnackbar(snackbarHostState: SnackbarHostState, state: ErrorState) {
    LaunchedEffect(Unit) {
        launch {
            // With no duration given, showSnackbar uses its short default.
            snackbarHostState.showSnackbar(
                message = stringProvider.getString(state.code)
            )
        }
    }
}

@Composable
internal fun ConfigurationItemPreview() {
    // Renders one header with sample text inside the app theme.
    TuiTheme {
        ConfigurationHeader(configOptionTitle = "Participants")
    }
}

@Composable
internal fun ConfigurationHeader(configOptionTitle: String) {
    // The test tag comes from a fixed string resource, so every header carries the same tag.
    tuiTypeLightH5(
        modifier = Modifier.testTag(tag = stringProvider.getString(R.string.meltemex_configuration_options_title)),
        string = configOptionTitle,
        color = Color.Black
    )
}

@Composable
internal fun ConfigurationDescription(description: String?) {
    // A null description renders as an empty string.
    tuiTypeBodyOne(
        modifier = Modifier.testTag(tag = stringProvider.getString(R.string.meltemex_configuration_title)),
        string = description.orEmpty(),
        color = TuiThemeAccessors.colors.descriptionText
    )
}

@Composable
internal fun ConfigurationItem(
    itemConfig: ExcursionConfigItem,
    onClick: (ConfigurationItemType) -> Unit,
    validationState: StateFlow<Boolean>,
) {
    // collectAsState subscribes to the flow, and each new value recomposes the card.
    val canShakeCard = validationState.collectAsState().value
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The click reports the item's type rather than its position, so two items of the
                // same type report the same value.
                onClick(itemConfig.type)
            }
            .background(Color.White)
            .testTag(tag = itemConfig.accessibleLabels.itemLabel),
        elevation = TuiThemeAccessors.dimensions.defaultElevation
    ) {
        Column(
            modifier = Modifier.background(Color.White),
            verticalArrangement = Arrangement.spacedBy(TuiThemeAccessors.dimensions.medium),
            horizontalAlignment = Alignment.Start,
        ) {
            // The flag is true only when the selection is invalid and the flow holds false; for
            // example, isSelectionValid false with the flow false gives true, but the same item
            // with the flow true gives false. CategoryConfigItemContent returns a lambda that is
            // called with the rotation and color the label supplies.
            TextLabelWithShake(
                isValidState = !itemConfig.isSelectionValid && !canShakeCard,
                config = ShakeConfig(
                    TuiThemeAccessors.colors.fieldTitle,
                    TuiThemeAccessors.colors.error
                )
            ) { rotation, color ->
                CategoryConfigItemContent(itemConfig)(rotation, color)
            }
            // A null title renders as an empty string, indented to match the card's padding.
            tuiTypeBodyOne(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .testTag(tag = itemConfig.accessibleLabels.titleLabel),
                string = itemConfig.title.orEmpty(),
                color = Color.Black,
                fontWeight = FontWeight.W500
            )
            // Aligning End inside a Start-aligned column pushes only the call-to-action text to
            // the card's right edge, and a null ctaText renders as empty.
            tuiTypeBodyTwo(
                modifier = Modifier
                    .align(alignment = Alignment.End)
                    .padding(end = 16.dp, bottom = 16.dp)
                    .testTag(tag = itemConfig.accessibleLabels.ctaLabel),
                true,
                alignment = TextAlign.Right,
                string = itemConfig.ctaText.orEmpty(),
                color = TuiThemeAccessors.colors.ctaText,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
