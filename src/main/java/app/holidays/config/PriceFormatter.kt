/*
 * Builds the price text shown on configurator section cards. formatAmount turns a float into a
 * currency string through NumberSymbolFormatter and wraps it in per-person or total wording from
 * StringProvider. formatSignedPrice adds a leading sign, and markSelected uses it to label each
 * unselected card with its price relative to the selected one. priceDifference adjusts a running
 * difference, converting between per-person and total amounts when a card's price type differs
 * from the one shown.
 */
package app.holidays.config

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.jalbelia.board.uimodels.JalbeLiaBoardUiModel
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.data.models.generic.Currency
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.SymbolPosition
import kotlin.math.abs

class PriceFormatter(
    val formatter: NumberSymbolFormatter,
    val stringProvider: StringProvider,
) {

    /**
     * Fixed two decimals and no per-person breakdown, so guestsCount is never divided by on this
     * path.
     */
    fun formatPriceText(price: Float, priceType: PriceType, currency: Currency): String =
        formatAmount(
            amount = price,
            priceType = priceType,
            currency = currency,
            minFractionDigits = 2,
            maxFractionDigits = 2,
            hasTotalPriceLayout = false,
            guestsCount = 0,
        )

    fun formatAmount(
        amount: Float,
        priceType: PriceType,
        currency: Currency,
        minFractionDigits: Int,
        maxFractionDigits: Int,
        hasTotalPriceLayout: Boolean,
        guestsCount: Int,
    ): String {
        var price = formatter.format(
            value = amount,
            symbol = currency.symbol,
            position = currency.position,
            minFractionDigits = minFractionDigits,
            maxFractionDigits = maxFractionDigits,
        )
        // Only computed for the total layout, and it divides by guestsCount, which markSelected
        // only asks for when guestsCount is above 1; for example, 300 for 3 guests gives 100.
        val pricePerPerson = if (hasTotalPriceLayout) {
            formatter.format(
                value = amount / guestsCount,
                symbol = currency.symbol,
                position = currency.position,
                minFractionDigits = minFractionDigits,
                maxFractionDigits = maxFractionDigits,
            )
        } else {
            ""
        }
        when (priceType) {
            PriceType.PER_PERSON -> {
                // The pair links the placeholder pattern, with its brackets escaped, to the
                // formatted amount that replaces it in the resource text.
                price = stringProvider.getStringByKey(
                    key = stringProvider.getString(R.string.holidays_configurator_price_per_person),
                    "\\[price\\]" to price,
                )
            }
            PriceType.TOTAL -> {
                if (hasTotalPriceLayout) {
                    val totalPricePerPerson = stringProvider.getStringByKey(
                        key = stringProvider.getString(R.string.holidays_configurator_price_per_person),
                        "\\[price\\]" to pricePerPerson,
                    )
                    val totalPrice = stringProvider.getStringByKey(
                        key = stringProvider.getString(R.string.holidays_configurator_total_price),
                        "\\[price\\]" to price,
                    )
                    // Example: the total wording around 300.00, followed in brackets by the
                    // per-person wording around 100.00 for 3 guests.
                    price = "$totalPrice ($totalPricePerPerson)"
                } else {
                    price = stringProvider.getStringByKey(
                        key = stringProvider.getString(R.string.holidays_configurator_total_price),
                        "\\[price\\]" to price,
                    )
                }
            }
            // UNKNOWN, like the discount and general types, returns the bare formatted amount with
            // no wording around it.
            PriceType.ONLINE_DISCOUNT, PriceType.PROMO_CODE, PriceType.GENERAL, PriceType.UNKNOWN -> Unit
        }
        return price
    }

    fun formatSignedPrice(
        price: Float,
        currency: Currency,
        priceType: PriceType,
        showPlusSign: Boolean = true,
        totalPriceLayout: Boolean = false,
        guestsCount: Int = 0
    ): String {
        // The sign comes from the original price, while the amount is formatted from its absolute
        // value, so -12.5 becomes "-" plus the formatted 12.50. Zero counts as non-negative and
        // gets "+" when showPlusSign is set.
        val symbol: String = when {
            price < 0 -> "-"
            price >= 0.0f && showPlusSign -> "+"
            else -> ""
        }
        return symbol + formatAmount(abs(price), priceType, currency, 2, 2, totalPriceLayout, guestsCount)
    }

    fun refreshCards(
        jalbeLiaSectionCardUiModels: List<BaseJalbeLiaSectionCardUiModel>,
        selectedModel: BaseJalbeLiaSectionCardUiModel?,
        currency: Currency = Currency(
            symbol = "£",
            position = SymbolPosition.BEFORE,
        ),
        guestsCount: Int = 0,
    ): List<BaseJalbeLiaSectionCardUiModel> = markSelected(
        allModels = jalbeLiaSectionCardUiModels,
        selectedModel = selectedModel,
        currency = currency,
        guestsCount = guestsCount,
    )

    /**
     * Builds a new list from copyModel() results and sets selected and bottomText on those copies.
     * A copy is marked selected when it matches selectedModel; otherwise it gets a signed price
     * relative to selectedModel.
     */
    internal fun markSelected(
        allModels: List<BaseJalbeLiaSectionCardUiModel>,
        selectedModel: BaseJalbeLiaSectionCardUiModel?,
        currency: Currency,
        guestsCount: Int,
    ): List<BaseJalbeLiaSectionCardUiModel> = buildList(allModels.size) {
        for (model in allModels) {
            val newModel = model.copyModel()
            // A null selectedModel leaves every card unselected; model types other than boards
            // compare elementId alone.
            val isSelected = selectedModel?.let { selected ->
                when (newModel) {
                    is JalbeLiaBoardUiModel -> {
                        val selectedBoard = selected as JalbeLiaBoardUiModel
                        // Boards match on both code and elementId.
                        newModel.code == selectedBoard.code &&
                            newModel.elementId == selectedBoard.elementId
                    }

                    else -> newModel.elementId == selected.elementId
                }
            } ?: false
            newModel.selected = isSelected
            newModel.bottomText = if (newModel.selected) {
                stringProvider.getString(R.string.holidays_flights_selected)
            } else {
                // Shows the price relative to the selection: a card weighing 120 against a
                // selected 100 shows "+" and 20.00, and with no selection the card's full weight
                // is shown. The total-plus-per-person layout applies only to mandatory cards when
                // there is more than one guest.
                formatSignedPrice(
                    price = newModel.weight - (selectedModel?.weight ?: 0f),
                    currency = currency,
                    priceType = newModel.priceType,
                    totalPriceLayout = guestsCount > 1 && model.mandatory,
                    guestsCount = guestsCount,
                )
            }
            add(newModel)
        }
    }

    /**
     * Adjusts a running price difference when the current card is swapped for selectedCard: the
     * current card's price is taken off and the selected card's weight is added.
     */
    fun priceDifference(
        selectedCard: BaseJalbeLiaSectionCardUiModel,
        currentCardPrice: Pair<Float, PriceType>,
        priceType: PriceType,
        priceDifference: Float,
        guestsCount: Int
    ): Float =
        when {
            // When the shown price is a total but the card is priced per person, both values are
            // scaled by guestsCount. Example: a difference of 100, a current price of 50, a
            // selected weight of 60 and 2 guests gives 100 - 100 + 120 = 120.
            priceType == PriceType.TOTAL &&
                currentCardPrice.second == PriceType.PER_PERSON -> {
                    priceDifference -
                        (currentCardPrice.first * guestsCount) +
                        (selectedCard.weight * guestsCount)
            }
            // When the shown price is per person but the card is priced as a total, both values
            // are divided by guestsCount; for example, 100 - 300/3 + 360/3 = 120.
            priceType == PriceType.PER_PERSON &&
                currentCardPrice.second == PriceType.TOTAL -> {
                    priceDifference -
                        (currentCardPrice.first / guestsCount) +
                        (selectedCard.weight / guestsCount)
            }
            else -> priceDifference - currentCardPrice.first + selectedCard.weight
        }
}
