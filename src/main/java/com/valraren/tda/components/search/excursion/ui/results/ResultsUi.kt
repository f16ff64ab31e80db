/*
 * Renders excursion search results as a fixed-column lazy grid in which every item spans a full
 * row. Two sources feed it in order: an optional plain list of header and title models, then the
 * paged results, whose entries are either excursion cards or content cards. Items of any other
 * type take a slot but draw nothing. Clicks go to the supplied screen actions, and the translate
 * function is passed through to each excursion card.
 */
package com.valraren.tda.components.search.excursion.ui.results

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsHeaderUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsTitleUIModel
import com.valraren.tda.components.search.excursion.screenactions.ExcursionsResultsScreenActions
import com.valraren.tda.components.search.excursion.ui.ExcursionCardUi
import com.valraren.tda.components.search.excursion.ui.ExcursionTitle
import com.valraren.tda.core.utils.braze.model.ContentCardTemplateUiModel
import com.valraren.tda.ui.buttons.SecondaryCta
import com.valraren.tda.ui.models.ContentCardModel
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.compoundcomponents.ContentCard
import com.valraren.tda.ui.theme.compoundcomponents.tuiContentCardBlueColors
import com.valraren.tda.utils.indexedTestTag

@Composable
fun ResultsUi(
    resultsPagingItems: LazyPagingItems<BaseViewModel>,
    excursions: List<BaseExcursionsCardUIModel>?,
    screenActions: ExcursionsResultsScreenActions,
    translate: (id: Int) -> String,
    spanCount: Int,
) {
    // The grid is composed only when at least one source has entries; with zero paged items and a
    // null or empty list, nothing is drawn at all.
    if (resultsPagingItems.itemCount > 0 || !excursions.isNullOrEmpty()) {
        // spanCount sets the column count, and each item spans spanCount cells, so every item
        // fills a whole row; a count above 1, such as 2, also widens the horizontal padding from
        // 16 to 48 dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(spanCount),
            modifier = Modifier
                .background(color = TuiThemeAccessors.colors.screenBackground),
            contentPadding = PaddingValues(
                horizontal = if (spanCount > 1) 48.dp else 16.dp,
                vertical = 16.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(space = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
        ) {
            // Static header and title entries come first because grid items appear in the order
            // these items calls are made; their contentType reads the element and returns null, so
            // all entries share one content type.
            excursions?.let { excursion ->
                items(
                    count = excursion.size,
                    span = { GridItemSpan(spanCount) },
                    contentType = { excursion[it]; null },
                    itemContent = { index ->
                        when (val cardItem = excursion[index]) {
                            is ExcursionsHeaderUIModel -> {
                                // The test tag label uses the Sydalio string and falls back to
                                // the bundled resource when Sydalio returns null.
                                val modifier = Modifier
                                    .background(color = TuiThemeAccessors.colors.screenBackground)
                                    .indexedTestTag(
                                        string = Sydalio.getStringById(R.string.excursions_view_booking_cta) ?: stringResource(R.string.excursions_view_booking_cta),
                                        index = index,
                                    )
                                // The visible button text comes from the model, while the resolved
                                // string above only feeds the test tag; a click calls
                                // onBookingHeaderSelected with no arguments.
                                SecondaryCta(text = cardItem.excursionsBookingsCta,
                                    modifier = modifier,
                                    onClick = { screenActions.onBookingHeaderSelected() })
                            }
                            is ExcursionsTitleUIModel -> {
                                // Title entries show the model's title with its text as the
                                // description.
                                ExcursionTitle(
                                    title = cardItem.title,
                                    description = cardItem.text,
                                )
                            }
                            else -> {
                                // no-op
                            }
                        }
                    },
                )
            }

            // Here contentType indexes resultsPagingItems, which in Paging Compose also reports
            // the access and can trigger page loading. It then returns null, so all entries share
            // one type. An index whose item is not loaded yet returns null, which falls to the
            // else branch and draws nothing.
            items(
                count = resultsPagingItems.itemCount,
                span = { GridItemSpan(spanCount) },
                contentType = { resultsPagingItems[it]; null },
                itemContent = { index ->
                    when (val cardItem = resultsPagingItems[index]) {
                        is ExcursionsCardUIModel -> {
                            // The grid index becomes the card's position, counted from the start
                            // of the paged results; static entries above are not included.
                            ExcursionCardUi(model = cardItem, position = index, translate = translate, screenAction = screenActions)
                        }

                        is ContentCardTemplateUiModel -> {
                            // A content card without a title is skipped entirely, while a missing
                            // description or action text becomes an empty string.
                            cardItem.titleText?.let { title ->
                                ContentCard(model = ContentCardModel(
                                    title = title,
                                    description = cardItem.descriptionText ?: "",
                                    actionText = cardItem.actionTextPair?.first ?: "",
                                ),
                                    modifier = Modifier.indexedTestTag(string = Sydalio.getStringById(R.string.content_card_view_root) ?: stringResource(id = R.string.content_card_view_root), index = index),
                                    onClick = remember(cardItem, screenActions.launchDeeplink) {
                                        // remember keyed on the card and the deeplink launcher
                                        // keeps the same click handler across recompositions until
                                        // either key changes, so ContentCard receives a stable
                                        // onClick.
                                        ContentCardActionClick(
                                            cardItem,
                                            screenActions.launchDeeplink,
                                        )
                                    },
                                    colors = tuiContentCardBlueColors(),
                                )
                            }
                        }

                        else -> {
                            // no-op
                        }
                    }
                },
            )
        }
    }
}
