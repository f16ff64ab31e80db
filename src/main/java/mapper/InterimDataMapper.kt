package mapper

import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter

/**
 * What InterimScreenLoader needs to turn an interim screen response into view models: the string
 * provider that resolves the response's text keys, the market config that decides which contact
 * actions are offered, and the formatter for the HTML paragraphs.
 */
class InterimDataMapper(
    val stringProvider: StringProvider,
    val contactPolicy: MarketConfig,
    val htmlFormatter: HtmlTextFormatter,
)
