/*
 * Builds a Compose preview of the excursion results list from fixed sample data. One excursion
 * card and one content card are repeated into an eight-entry mixed list. A window size class is
 * picked from the current screen width, and the list is rendered inside the theme through
 * ExcursionsResultsPreviewContent. No paging source or view model is involved.
 */
package com.valraren.tda.components.search.excursion.ui.results

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.excursions.models.ReviewStatisticsUiModel
import com.valraren.tda.core.utils.braze.model.ContentCardTemplateUiModel
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.Price
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.utils.WindowSize
import com.valraren.utils.SymbolPosition

@Preview(showBackground = true, name = "Excursions results phone portrait")
@Suppress("ktlint:standard:function-naming")
@Composable
private fun ExcursionsResultsPreview() {
    // Only the adult price carries an amount; the child price below is built from its pax type
    // alone.
    val price = Price(
        PaxType(PaxType.Type.ADULT),
        "100",
    )
    // SymbolPosition.AFTER places the currency symbol after the amount.
    val currenyncy = Currency("", "e", SymbolPosition.AFTER)
    val viewModel1 = ExcursionsCardUIModel(
        excursionId = "id",
        title = "Camel ride in the desert and tea drinking with Tuaregs and camping",
        imageUrl = "https://www.iconpacks.net/icons/1/free-pin-icon-48-thumb.png",
        openDays = "MON, TUE, WED, THU, FRI",
        currency = currenyncy,
        adultPrice = price,
        adultFrom = "Adult from ",
        displayAdultPrice = "\u00a32025",
        childPrice = Price(PaxType(PaxType.Type.CHILD)),
        tuiCollectionLogoId = R.drawable.ic_tui_collection,
        review = ReviewStatisticsUiModel("Excellent", "50 reviews", "4.5"),
    )
    val vm2 = ContentCardTemplateUiModel(
        titleText = "Get 10% off all experiences",
        descriptionText = "Valid once per customer until the end of this summer. T&Cs apply.",
        backgroundColor = "#FFe2f3fe",
        textColor = "#FF092a5e",
    )
    // Content cards at the first and sixth positions break up the excursion cards, so the preview
    // shows both item types interleaved; the same two instances are reused for every entry.
    val excursions: List<BaseViewModel> = listOf(
        vm2,
        viewModel1,
        viewModel1,
        viewModel1,
        viewModel1,
        vm2,
        viewModel1,
        viewModel1,
    )
    val configuration = LocalConfiguration.current
    // Breakpoints: below 600 dp is Compact, 600 to 839 dp is Medium, and 840 dp and above is
    // Expanded; a 411 dp wide portrait phone, for example, yields Compact.
    val windowSize = when {
        configuration.screenWidthDp < 600 -> WindowSize.Compact
        configuration.screenWidthDp < 840 -> WindowSize.Medium
        else -> WindowSize.Expanded
    }
    ProvideTuiTheme {
        // The trailing parentheses invoke whatever ExcursionsResultsPreviewContent returns, so its
        // content is emitted within the theme.
        ExcursionsResultsPreviewContent(cards = excursions, windowSize = windowSize)()
    }
}
