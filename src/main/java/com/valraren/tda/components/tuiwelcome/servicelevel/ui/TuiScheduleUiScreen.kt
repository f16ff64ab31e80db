/*
 * Builds a schedule screen from the state flow that `RuleRepository.observeRules()` emits.
 * `TuiScheduleUiScreen` collects that flow into Compose state and places one body inside a base
 * screen that has a close action. A `Display` state goes to `TuiScheduleUiScreenDisplay`, which
 * lists each entry as a title, its hour rows, a divider and optional extra text. `Hidden` and
 * `null` show a loading indicator, and `Empty` shows an error screen whose retry calls `load()` on
 * the same repository. The preview at the end builds a `Display` state by hand and renders only
 * the list.
 */
package com.valraren.tda.components.tuiwelcome.servicelevel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.tuiwelcome.servicelevel.uimodels.TuiScheduleVisitingHoursUiModel
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.tda.utils.indexedTestTag
import com.valraren.tda.utils.testTag
import rules.RuleRepository
import app.welcome.visitinghours.TuiScheduleUiModel
import app.welcome.visitinghours.VisitingHoursState

/**
 * Fetched once, when this file's top-level properties are first initialized, and shared by every
 * error screen composed from here.
 */
private val stringProvider: StringProvider = ResourceHolder.getStringProvider()

@Composable
fun TuiScheduleUiScreen(
    modifier: Modifier = Modifier,
    viewModel: RuleRepository,
    screenTitle: String,
    subtitle: String = "",
    navigationIconClick: () -> Unit
) {
    // The initial `Hidden` value means the first frame shows the loader until the flow emits.
    // Reading `.value` here makes each emission recompose the screen.
    val state = viewModel.observeRules().collectAsState(initial = VisitingHoursState.Hidden).value

    tuiBaseScreen(
        modifier = modifier.fillMaxSize(),
        title = screenTitle,
        label = subtitle,
        actionIconData = Actions.ActionIconData(
            icon = Icons.Filled.Close,
            onClick = { navigationIconClick() }
        )
    ) {
        // Exactly one body goes into the base screen's content slot. The subtitle doubles as the
        // list's test tag, so with the default empty subtitle the tags built below all start from
        // an empty base.
        when (state) {
            is VisitingHoursState.Display -> {
                TuiScheduleUiScreenDisplay(
                    modifier = modifier,
                    viewState = state,
                    testTag = subtitle
                )
            }

            is VisitingHoursState.Hidden -> {
                TuiLoadingIndicator(
                    modifier = modifier,
                    visible = true
                )
            }

            is VisitingHoursState.Empty -> {
                // Retry only asks the repository to load again. The screen changes only when
                // `observeRules()` emits a new state.
                TuiScheduleUiScreenError(
                    onRetry = { viewModel.load() }
                )
            }

            // No state yet is shown like Hidden.
            null -> {
                TuiLoadingIndicator(
                    modifier = modifier,
                    visible = true
                )
            }
        }
    }
}

@Composable
fun TuiScheduleUiScreenDisplay(
    modifier: Modifier,
    viewState: VisitingHoursState.Display,
    testTag: String
) {
    LazyColumn(
        modifier = modifier.testTag(testTag).fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = TuiThemeAccessors.dimensions.spacing,
            vertical = TuiThemeAccessors.dimensions.padding
        ),
        verticalArrangement = Arrangement.spacedBy(TuiThemeAccessors.dimensions.spacing)
    ) {
        // Each entry's index feeds the tags. For example, with base tag "t", the third entry's
        // title is tagged from "t_title" and index 2, and its hour rows from "t_schedule_2_hours"
        // and each hour's index.
        itemsIndexed(viewState.uiStates) { index, item ->
            Column {
                TuiScheduleTitle(
                    modifier = Modifier.indexedTestTag(
                        testTag + "_title",
                        index
                    ),
                    title = item.title
                )
                // A `null` hours list adds no rows, so only the title and the divider or extra
                // text remain for that entry.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(TuiThemeAccessors.dimensions.columnSpacing)
                ) {
                    // The tag carries the day's index, the tag index is the hour's position within that day
                    item.hours?.forEachIndexed { hourIndex, hoursItem ->
                        TuiScheduleTime(
                            modifier = Modifier.indexedTestTag(
                                testTag + "_schedule_${index}_hours",
                                hourIndex
                            ),
                            hoursItem
                        )
                    }
                }
                // Dividers go only between entries. With three entries, `lastIndex` is 2, so
                // dividers follow entries 0 and 1 and none follows the last. The divider comes
                // before the additional info in the column, so an entry's extra text is drawn
                // below its divider.
                if (index < viewState.uiStates.lastIndex) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = TuiThemeAccessors.dimensions.padding),
                        color = TuiThemeAccessors.colors.divider
                    )
                }
                item.additionalInfo?.let {
                    // The tag has no index, so every entry that has extra text gets the same tag.
                    TuiScheduleAdditionalInfo(
                        it,
                        testTag = testTag + "_additional_info"
                    )
                }
            }
        }
    }
}


@Composable
fun TuiScheduleUiScreenError(
    onRetry: () -> Unit
) {
    // The strings are looked up on each composition of this error screen. The lambda passes retry
    // taps straight to the caller's `onRetry`.
    GenericUpsErrorScreen(
        title = stringProvider.getString(R.string.core_error_unknown_title),
        subtitle = stringProvider.getString(R.string.core_error_unknown_body_sub_title),
        buttonText = stringProvider.getString(R.string.core_error_retry),
        onRetry = { onRetry() }
    )
}

@Composable
internal fun TuiScheduleUiScreenPreview() {
    // The sample covers an entry with two hours, an empty location, a location long enough to
    // wrap, and additional info only on the last entry, so no divider appears above that text.
    val viewState: VisitingHoursState.Display = VisitingHoursState.Display(
        uiStates = listOf(
            TuiScheduleUiModel(
                title = "Wednesday, 1 July",
                hours = listOf(
                    TuiScheduleVisitingHoursUiModel(
                        hours = "10:00",
                        location = "Reception"
                    ),
                    TuiScheduleVisitingHoursUiModel(
                        hours = "14:00",
                        location = "Reception"
                    )
                ),
                additionalInfo = null
            ),
            TuiScheduleUiModel(
                title = "Thursday, 2 July",
                hours = listOf(
                    TuiScheduleVisitingHoursUiModel(
                        hours = "09:00",
                        location = ""
                    )
                ),
                additionalInfo = null
            ),
            TuiScheduleUiModel(
                title = "Friday, 3 July",
                hours = listOf(
                    TuiScheduleVisitingHoursUiModel(
                        hours = "09:00",
                        location = "Location with a very big name that don’t fit in 2 lines  and occupies more space"
                    ),
                    TuiScheduleVisitingHoursUiModel(
                        hours = "10:00",
                        location = "Some Where"
                    )
                ),
                additionalInfo = "If you need support when I’m not around you can get in touch on +44 1234 567890 ."
            )
        )
    )
    // The list is composed directly, without the base screen or a repository. `ProvideTuiTheme`
    // wraps it so the dimensions and colors read through `TuiThemeAccessors` come from that theme.
    ProvideTuiTheme {
        TuiScheduleUiScreenDisplay(
            modifier = Modifier,
            viewState = viewState,
            testTag = "testTag"
        )
    }
}
