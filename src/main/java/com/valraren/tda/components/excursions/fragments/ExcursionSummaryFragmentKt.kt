/*
 * Draws the excursion booking summary in Compose from an ExcursionSummaryState. It builds a
 * scrolling list with a header image and title, the description, one row per cost line, an
 * optional discount block, the total and a promo-code link. ExcursionSummary assembles that list
 * from the smaller composables below, and each of them reads fields straight off the same
 * ExcursionSummaryUIModel. Link text comes through the translate function, which maps a string
 * resource id to display text. DiscountCode and PromoCodeCta report clicks through
 * screenActions.onDiscountClicked, passing the model and a code string, and every element carries
 * a resource-based test tag.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.DiscountUIModel
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel
import com.valraren.tda.components.excursions.viewmodels.ExcursionSummaryState
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import com.valraren.tda.ui.buttons.LinkCta
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.image.TuiUiNetworkImage
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.positionTestTag
import com.valraren.tda.utils.resourceTestTag
import com.valraren.utils.HtmlTextConverter

/**
 * Renders nothing while state.model is null; once a model arrives, the whole list is built from
 * it. The outer Column gives the LazyColumn weight(1f), so the list takes up the height left in
 * the Column.
 */
@Composable
fun ExcursionSummary(
    state: ExcursionSummaryState,
    translate: Function1<Int, String>,
    screenActions: ExcursionScreenActions,
) {
    state.model?.let { model ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .background(Color.White),
                contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
            ) {
                item {
                    SummaryHeader(model)
                }
                item {
                    Description(model)
                }
                item {
                    // This divider has 16dp above it only. The one after the costs has 16dp on
                    // both sides, which separates the cost lines from the discount and total
                    // sections.
                    TuiDivider(
                        modifier = Modifier
                            .padding(top = 16.dp)
                    )
                }
                // Each cost is a Pair of label and price, for example ("2x Adults", "£42.50
                // each"). The index is passed down so that each row's texts get distinct
                // position-based test tags. An empty list adds no rows between the two dividers.
                val costs = model.costs
                itemsIndexed(costs) { index, cost ->
                    CostsRow(cost.first, index, cost.second)
                }
                item {
                    TuiDivider(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                    )
                }
                // The discount block is added when there is a discount or a promo error to show.
                if (model.totalDiscount != null || model.promoErrorMessage != null) {
                    item {
                        // With only an error present, DiscountCode guards each discount field on
                        // null, so its rows stay empty and only the error text, the spacer and the
                        // trailing divider appear.
                        DiscountCode(
                            model,
                            translate,
                            screenActions.onDiscountClicked
                        )
                    }
                }
                item {
                    TotalRow(model)
                }
                item {
                    // Always added, whether or not the discount block above is shown, so the promo
                    // link is present in every rendered summary.
                    PromoCodeCta(translate, model, screenActions.onDiscountClicked)
                }
            }
        }
    }
}

/**
 * Preview with sample data: three cost lines, a discount and a promo error message, so the
 * discount block is shown. translate maps every id to empty text and both screen actions are
 * no-ops, so the links render without labels and clicks do nothing.
 */
@Composable
fun ExcursionSummaryScreenPreview() {
    val description = HtmlTextConverter.toSpanned(
        "Pickup at 10:00 for Hotel Son " +
                "Baolo outside main reception area. Bus transfer suitable for Hotel Son Baolo. " +
                "Spanish tour guide"
    )
    val costs = listOf(
        Pair("2x Adults", "£42.50 each"),
        Pair("1x Children, 2-12 yrs", "£25.50 each"),
        Pair("1x Children, 0-2 yrs", " £0.00 each"),
    )
    val discount = DiscountUIModel(
        "-£20.00",
        "Online discount",
        "Code T3CQ8TGC",
        "original price",
        "£109.50"
    )

    val uiState = MeltemexSummaryUIModel(
        "Summary",
        "book now",
        "Catamaran Island Tour",
        "Wednesday 19 June 2019",
        "imageUrl",
        description,
        costs,
        "total price",
        "£109.50",
        "total",
        "Best price guaranteed\n" +
                "Free cancellations (conditions apply)\n" +
                "Exclusive to Example Travel",
        discount,
        "",
        "Your basket does not qualify for this code. " +
                "A minimum spend of XX.00 is required."
    )
    val state = ExcursionSummaryState(
        model = uiState,
    )
    TuiTheme {
        ExcursionSummary(
            state = state,
            translate = { "" },
            screenActions = ExcursionScreenActions({}, { _, _ -> })
        )
    }
}

/**
 * One cost line, with the label on the left and the price pushed to the right by SpaceBetween. The
 * Row's test tag is the same for every line, while the two texts are told apart by positionTestTag
 * with the row index. The 16dp top padding spaces consecutive rows.
 */
@Composable
fun CostsRow(
    number: String,
    index: Int,
    price: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
            .resourceTestTag(resId = R.string.meltemex_summary_excursion_cost),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            color = colorResource(id = R.color.tui_dark_grey),
            style = TuiThemeAccessors.typography.body1,
            text = number,
            modifier = Modifier
                .positionTestTag(resId = R.string.meltemex_summary_item_name, index = index)
        )
        Text(
            color = colorResource(id = R.color.tui_dark_grey),
            style = TuiThemeAccessors.typography.body1,
            text = price,
            modifier = Modifier
                .positionTestTag(resId = R.string.meltemex_summary_item_value, index = index)
        )
    }
}

@Composable
fun Description(
    model: ExcursionSummaryUIModel
) {
    // toString() keeps only the characters of description. Styling spans carried by it, such as
    // those from HtmlTextConverter.toSpanned in the preview, are therefore not drawn.
    Text(
        color = colorResource(id = R.color.tui_dark_grey),
        style = TuiThemeAccessors.typography.body1,
        text = model.description.toString(),
        modifier = Modifier
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
            .resourceTestTag(resId = R.string.meltemex_summary_description),
    )
}

/**
 * The discount block shows the original-price row first, then the applied code and discount amount
 * in red, then any promo error, an optional change link and a divider. Each text is drawn only
 * when its field is non-null, so a null totalDiscount leaves both rows empty while the 8dp spacer
 * and the divider still appear. activity resolves string resource ids to text.
 */
@Composable
fun DiscountCode(
    model: ExcursionSummaryUIModel,
    activity: (Int) -> String,
    callback: (ExcursionSummaryUIModel, String) -> Unit
) {
    val discount = model.totalDiscount
    // Text with a test tag and a colour resource
    val summaryTextLambda: @Composable (String, Int, Int) -> Unit = { text, testTagId, colorId ->
        Text(
            color = colorResource(id = colorId),
            style = TuiThemeAccessors.typography.body1,
            text = text,
            modifier = Modifier
                .resourceTestTag(resId = testTagId)
        )
    }
    // A code counts as applied only when its title is non-null and not blank. A title of null or "
    // " gives false, which hides the change link below.
    val isCodeApplied = !discount?.discountCodeTitle.isNullOrBlank()
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        discount?.originalPriceTitle?.let {
            summaryTextLambda(
                it,
                R.string.excursion_summary_promo_original_price_title_value,
                R.color.tui_dark_grey
            )
        }
        discount?.originalPriceValue?.let {
            summaryTextLambda(
                it,
                R.string.excursion_summary_promo_original_price_value,
                R.color.tui_dark_grey
            )
        }
    }
    Spacer(
        modifier = Modifier.size(8.dp)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        discount?.discountCodeTitle?.let {
            summaryTextLambda(
                it,
                R.string.excursion_summary_promo_applied_code_value,
                R.color.tui_red
            )
        }
        discount?.discountValue?.let {
            summaryTextLambda(
                it,
                R.string.excursion_summary_promo_online_discount_value,
                R.color.tui_red
            )
        }
    }
    model.promoErrorMessage?.let {
        summaryTextLambda(
            it,
            R.string.excursion_summary_promo_code_value,
            R.color.tui_red
        )
    }
    if (isCodeApplied) {
        // The change link reports an empty code string, unlike PromoCodeCta, which passes the
        // applied code title when there is one.
        LinkCta(
            text = activity(R.string.excursions_promocode_change_link),
            modifier = Modifier
                .resourceTestTag(R.string.excursion_summary_promo_change_code_value),
            onClick = {
                callback(model, "")
            },
            contentPadding = PaddingValues(0.dp)
        )
    }
    TuiDivider(
        modifier = Modifier
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 16.dp)
    )
}

/**
 * An always-visible promo link, with the optional total description under it in smaller grey body2
 * text.
 */
@Composable
fun PromoCodeCta(
    activity: (Int) -> String,
    model: ExcursionSummaryUIModel,
    callback: (ExcursionSummaryUIModel, String) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LinkCta(
            text = activity(R.string.excursions_promocode_link),
            modifier = Modifier
                .resourceTestTag(R.string.excursion_summary_promo_code_value),
            onClick = {
                val isCodeApplied = !model.totalDiscount?.discountCodeTitle.isNullOrBlank()
                if (isCodeApplied) {
                    // The applied check runs at click time against the captured model. A title
                    // such as "ABC" is passed on as the code, while a null or blank title sends an
                    // empty string instead.
                    callback(model, model.totalDiscount?.discountCodeTitle ?: "")
                } else {
                    callback(model, "")
                }
            },
            contentPadding = PaddingValues(0.dp)
        )
        // Left out entirely when totalDescription is null, so the link is then the only child of
        // the Column.
        model.totalDescription?.let { totalDescription ->
            Text(
                color = colorResource(id = R.color.grey_font),
                style = TuiThemeAccessors.typography.body2,
                text = totalDescription,
                modifier = Modifier
                    .resourceTestTag(resId = R.string.meltemex_summary_bottom_total_description)
            )
        }
    }
}

/**
 * Header row: an 80dp network image with a camera placeholder drawable sits beside the title in
 * black h5 and the date in grey body1. The title and date are stacked 8dp apart, with 16dp between
 * the image and the text.
 */
@Composable
fun SummaryHeader(model: ExcursionSummaryUIModel) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        TuiUiNetworkImage(
            url = model.imageUrl,
            placeholderRes = R.drawable.camera_placeholder,
            modifier = Modifier
                .size(80.dp)
                .resourceTestTag(resId = R.string.meltemex_summary_image)
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                color = Color.Black,
                style = TuiThemeAccessors.typography.h5,
                text = model.title,
                modifier = Modifier
                    .resourceTestTag(resId = R.string.meltemex_summary_title)
            )
            Text(
                color = colorResource(id = R.color.grey_font),
                style = TuiThemeAccessors.typography.body1,
                text = model.date,
                modifier = Modifier
                    .resourceTestTag(resId = R.string.meltemex_summary_date)
            )
        }
    }
}

/**
 * Total label on the left and total value on the right, both in black h5 so they stand apart from
 * the dark-grey body1 cost rows above.
 */
@Composable
fun TotalRow(model: ExcursionSummaryUIModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            color = Color.Black,
            style = TuiThemeAccessors.typography.h5,
            text = model.totalPriceText,
            modifier = Modifier
                .resourceTestTag(resId = R.string.meltemex_summary_total_price)
        )
        Text(
            color = Color.Black,
            style = TuiThemeAccessors.typography.h5,
            text = model.totalPriceValue,
            modifier = Modifier
                .resourceTestTag(resId = R.string.meltemex_summary_total_value)
        )
    }
}
