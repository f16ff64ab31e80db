/*
 * Draws one boarding pass list entry inside a lazy list, chosen by the entry's index into items.
 * The item's runtime type picks the rendering. Titles and content cards are drawn here directly.
 * Empty, passenger, unsupported and refresh entries are drawn by composables on
 * BoardingPassListFragment, each given the same index as its position. Types not listed render
 * nothing.
 */
package com.valraren.tda.components.boardingpass.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.boardingpass.uimodels.EmptyBoardingPassUiModel
import com.valraren.tda.components.boardingpass.uimodels.PassengerBoardingPassUiModel
import com.valraren.tda.components.boardingpass.uimodels.RefreshBoardingPassUiModel
import com.valraren.tda.components.boardingpass.uimodels.UnsupportedBoardingPassUiModel
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.models.ContentCardModel
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.compoundcomponents.ContentCard
import com.valraren.tda.ui.theme.compoundcomponents.tuiContentCardBlueColors
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH5

internal class BoardingPassItemsContent(
    private val items: List<BaseViewModel>,
    private val fragment: BoardingPassListFragment
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The index must be within items, or the lookup throws; branches are tested in order and
        // the first matching type wins.
        when (val item = items[index]) {
            is TitleViewModel -> {
                // A null title renders as empty text, still followed by the spacer and divider.
                tuiTypeLightH5(text = item.title ?: "")
                Spacer(modifier = Modifier.size(TuiTheme.dimensions.spacing))
                TuiDivider()
            }

            is EmptyBoardingPassUiModel -> {
                fragment.EmptyBoardingPass(item, index)
            }

            is PassengerBoardingPassUiModel -> {
                fragment.PassengerBoardingPass(item, index)
            }

            is UnsupportedBoardingPassUiModel -> {
                fragment.UnsupportedBoardingPass(item, index)
            }

            is ContentCardUiModel -> {
                // A null title or description becomes an empty string, so this card is always
                // drawn.
                ContentCard(
                    model = ContentCardModel(
                        title = item.title ?: "",
                        description = item.description ?: ""
                    ),
                    colors = tuiContentCardBlueColors()
                )
            }

            is RefreshBoardingPassUiModel -> {
                // The refresh button forces a status reload through loadBoardingPassStatus(true).
                fragment.RefreshBoarding(
                    model = item,
                    position = index,
                    onRefresh = RefreshDataAction(fragment)
                )
            }

            else -> Unit
        }
    }
}
