/*
 * Builds the price summary screen model for a holiday package from pricing sections and package
 * details. buildSummary appends rows in display order: a header, icon rows for rooms, outbound and
 * return flights, duration and travellers, then styled main price rows, a collapsed detailed
 * breakdown and legal information. It also builds the bottom totals and an optional minimum
 * deposit as separate parts of the result. Sections and subsections are found by fixed keys in the
 * companion object, and the first match always wins. getMainPrices supplies the main price list to
 * both the price rows and the bottom totals, and every amount goes through formatPrice.
 */
package branerix.mapper

import app.branerix.summary.BraneRixSummaryBottomContentUiModel
import app.branerix.summary.BraneRixSummaryUiModel
import app.holidays.config.PriceFormatter
import app.hotelcheckin.response.MinimumDepositUIModel
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.jalbelia.models.PackageInfo
import com.valraren.tda.components.jalbelia.models.Price
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.models.Section
import com.valraren.tda.components.jalbelia.summary.uimodels.PricingDetailItemUiModel
import com.valraren.tda.components.jalbelia.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.components.jalbelia.summary.uimodels.SummaryCollapsibleContentUIModel
import com.valraren.tda.components.jalbelia.summary.uimodels.SummaryCollapsibleItemUIModel
import com.valraren.tda.components.jalbelia.summary.uimodels.SummaryCollapsibleLegalInfoUIModel
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownHeaderUiModel
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownTextWithIconUiModel
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.RichCallToAction

/**
 * The injected formatter produces every displayed amount, and the string provider supplies
 * localized link text.
 */
class PriceSummaryMapper(
    val priceFormatter: PriceFormatter,
    val stringProvider: StringProvider,
) {

    /**
     * A missing section, subsection or breakdown drops only its own block, so partial input yields
     * a shorter list instead of an error.
     */
    fun buildSummary(
        sections: List<Section>,
        packageInfo: PackageInfo,
        currency: Currency,
        cta: RichCallToAction?
    ): BraneRixSummaryUiModel {
        var items = mutableListOf<BaseViewModel>()

        // The traveller text keeps children on a second line only when that text is present. For
        // example, adult "2 adults" and children "1 child" give "2 adults" and "1 child" on two
        // lines, while null or blank children give just "2 adults".
        val pax =
            if (packageInfo.children.isNullOrBlank()) {
                packageInfo.adult
            } else {
                "${packageInfo.adult}${System.lineSeparator()}${packageInfo.children}"
            }

        // The header is always the first item, and a missing board basis becomes an empty string.
        items.add(
            PriceBreakdownHeaderUiModel(
                name = packageInfo.name,
                location = packageInfo.location,
                boardBasis = packageInfo.board.orEmpty()
            )
        )

        // A null or empty room list adds no row; otherwise all rooms share one row, one per line.
        // The flight blocks below follow the same rule, with their own icons.
        packageInfo.rooms?.let { rooms ->
            if (rooms.isNotEmpty()) {
                items.add(
                    PriceBreakdownTextWithIconUiModel(
                        iconId = R.drawable.ic_bedroom,
                        text = rooms.joinToString(System.lineSeparator())
                    )
                )
            }
        }

        packageInfo.departureFlights?.let { flights ->
            if (flights.isNotEmpty()) {
                items.add(
                    PriceBreakdownTextWithIconUiModel(
                        iconId = R.drawable.ic_plane,
                        text = flights.joinToString(System.lineSeparator())
                    )
                )
            }
        }

        packageInfo.comeBackFlights?.let { flights ->
            if (flights.isNotEmpty()) {
                items.add(
                    PriceBreakdownTextWithIconUiModel(
                        iconId = R.drawable.ic_plane_return,
                        text = flights.joinToString(System.lineSeparator())
                    )
                )
            }
        }

        // Duration and travellers rows are always added, even when rooms or flights are absent.
        items.add(
            PriceBreakdownTextWithIconUiModel(
                iconId = R.drawable.ic_calender,
                text = packageInfo.duration
            )
        )

        items.add(
            PriceBreakdownTextWithIconUiModel(
                iconId = R.drawable.ic_account,
                text = pax
            )
        )

        // This separator always closes the header block, before any price rows.
        items.add(
            SeparatorViewModel(
                20007,
                iconResource = 0
            )
        )

        // Main price rows are gathered apart from items so a link and a closing separator can be
        // added before the two lists are joined.
        val prices = mutableListOf<BaseViewModel>()

        getMainPrices(sections).forEach { price ->
            prices.add(
                PricingDetailItemUiModel(
                    text = price.priceText,
                    valueWithCurrency = price.price.formatPrice(currency),
                    style = when (price.type) {
                        // Discount types share one style. For example, a PROMO_CODE price gets the
                        // discount style, TOTAL is bold, PER_PERSON is grey, and any other type is
                        // normal.
                        PriceType.ONLINE_DISCOUNT,
                        PriceType.PROMO_CODE -> R.style.BraneRixPricingDiscountValueStyle

                        PriceType.TOTAL -> R.style.BraneRixPricingBoldValueStyle
                        PriceType.PER_PERSON -> R.style.BraneRixPricingGreyValueStyle
                        else -> R.style.BraneRixPricingNormalValueStyle
                    },
                    priceType = price.type
                )
            )
        }

        // Skipped when the main subsection yields no prices, so no stray separator appears under
        // the header.
        if (prices.isNotEmpty()) {
            val index = prices
                .filterIsInstance<PricingDetailItemUiModel>()
                .indexOfFirst { it.priceType == PriceType.PROMO_CODE }

            if (showPromoRemove && index != -1) {
                prices.add(
                    index + 1,
                    PricingDetailLinkUiModel("Remove", PricingDetailLinkUiModel.ActionType.REMOVE)
                )
            } else if (showPromoAdd) {
                prices.add(
                    PricingDetailLinkUiModel(
                        text = stringProvider.getString(R.string.holidays_summary_discount_code),
                        actionType = PricingDetailLinkUiModel.ActionType.ADD
                    )
                )
            }

            // The separator is appended after the last main price row.
            ContainerHelpers.addSeparatorModel(20007, 0, null, 30, prices)
        }

        // items is replaced by a new list with the prices after the header rows, and the later
        // blocks are added to this new list.
        items = (items + prices).toMutableList()

        // Detailed price breakdown
        sections
            .firstOrNull { it.key == SECTION_PRICE_BREAKDOWN }
            ?.subsections
            ?.firstOrNull { it.key == SUBSECTION_DETAIL }
            ?.let { subsection ->
                val prices = mutableListOf<BaseViewModel>()
                (subsection.priceBreakDown?.firstOrNull()?.prices ?: emptyList()).forEach { price ->
                    prices.add(
                        SummaryCollapsibleItemUIModel(
                            title = price.priceText,
                            description = price.price.formatPrice(currency),
                            itemType = 21
                        )
                    )

                    // Each top-level breakdown price is followed by a separator and then its
                    // sub-prices. A price with no subPrice list gets the separator and nothing
                    // else.
                    ContainerHelpers.addSeparatorModel(20005, 0, null, 30, prices)

                    (price.subPrice ?: emptyList()).forEach { subPrice ->
                        prices.add(
                            SummaryCollapsibleItemUIModel(
                                title = subPrice.priceText,
                                description = subPrice.price.formatPrice(currency),
                                itemType = 22
                            )
                        )
                    }
                }

                // A detail subsection whose priceBreakDown is missing still produces a collapsed
                // block, but with no items.
                SummaryCollapsibleContentUIModel(
                    title = subsection.title,
                    items = prices,
                    isCollapsed = true
                )
            }
            ?.let { items.add(it) }


        // Legal information
        sections
            .firstOrNull { it.key == SECTION_PRICE_BREAKDOWN }
            ?.subsections
            ?.firstOrNull { it.key == SUBSECTION_INFO }
            ?.let { subsection ->
                subsection.priceBreakDownInfo
            }
            ?.let { priceBreakDownInfo ->
                SummaryCollapsibleLegalInfoUIModel(
                    description = priceBreakDownInfo.text ?: "",
                    termsTitle = priceBreakDownInfo.link?.text ?: "",
                    termsUrl = priceBreakDownInfo.link?.link ?: "",
                    images = (priceBreakDownInfo.legalImages ?: emptyList())
                        .filter { !it.imageUrl.isNullOrBlank() }
                        .map {
                            // Entries with a blank image URL were filtered out above, so only a
                            // missing link falls back to an empty string.
                            Pair(it.imageUrl ?: "", it.link ?: "")
                        }
                )
            }
            ?.let { items.add(it) }

        // bottom content
        val bottomContent = BraneRixSummaryBottomContentUiModel(
            richCallToAction = cta,
            totalPriceFormatted = (getMainPrices(sections)
                .firstOrNull { it.type == PriceType.TOTAL }
                ?.price ?: 0.0).formatPrice(currency, PriceType.TOTAL),
            pricePerPersonFormatted = (getMainPrices(sections)
                .firstOrNull { it.type == PriceType.PER_PERSON }
                ?.price ?: 0.0).formatPrice(currency, PriceType.PER_PERSON)
        )

        // The deposit comes from the first price of the first breakdown in the bottom deposit
        // subsection, and it is null if any step in that chain is missing.
        val depositInfo = sections
            .firstOrNull { it.key == SECTION_PRICE_BREAKDOWN_BOTTOM }
            ?.subsections
            ?.firstOrNull { it.key == SUBSECTION_PRICE_BREAKDOWN_BOTTOM_DEPOSIT }
            ?.priceBreakDown?.firstOrNull()
            ?.prices?.firstOrNull()
            ?.let {
                MinimumDepositUIModel(
                    minimumDepositTitle = it.priceText,
                    minimumDepositValue = it.price.formatPrice(currency)
                )
            }


        // In the bottom content, a missing TOTAL or PER_PERSON main price is formatted as 0.0
        // instead of being left out, while a missing deposit stays null.
        return BraneRixSummaryUiModel(
            list = items,
            bottomContentUiModel = bottomContent,
            minimumDepositUIModel = depositInfo
        )
    }

    /**
     * Follows the priceBreakdown section, then the main subsection, then the first breakdown, and
     * returns its prices. Any missing step gives an empty list, and later breakdowns or duplicate
     * keys are ignored.
     */
    fun getMainPrices(sections: List<Section>): List<Price> {
        return sections
            .firstOrNull { it.key == SECTION_PRICE_BREAKDOWN }
            ?.subsections
            ?.firstOrNull { it.key == SUBSECTION_MAIN }
            ?.priceBreakDown?.firstOrNull()
            ?.prices ?: emptyList()
    }

    /**
     * The price is narrowed to Float, which can drop cents on large amounts: 1234567.89 becomes
     * 1234567.875. Without a type, UNKNOWN is passed. Only a negative amount (a discount) is
     * signed; the summary's prices and totals are amounts, not differences.
     */
    fun Double.formatPrice(currency: Currency, priceType: PriceType = PriceType.UNKNOWN): String {
        // Only the bottom totals pass a price type here, and every row and the deposit use the
        // default.
        return priceFormatter.formatSignedPrice(
            price = this.toFloat(),
            currency = currency,
            priceType = priceType,
            showPlusSign = false
        )
    }

    /**
     * Keys are compared by exact equality with Section and subsection keys. Both the detail and
     * legal blocks look inside the same priceBreakdown section as the main prices.
     */
    companion object {
        private const val SECTION_PRICE_BREAKDOWN = "priceBreakdown"
        private const val SUBSECTION_MAIN = "main"
        private const val SUBSECTION_DETAIL = "detail"
        private const val SUBSECTION_INFO = "info"
        private const val SECTION_PRICE_BREAKDOWN_BOTTOM = "priceBreakdownBottom"
        private const val SUBSECTION_PRICE_BREAKDOWN_BOTTOM_DEPOSIT = "priceBreakdownBottomDeposit"
    }
    val showPromoAdd: Boolean = false
    val showPromoRemove: Boolean = false

}
