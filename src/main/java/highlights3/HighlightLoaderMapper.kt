package highlights3

import com.valraren.core.resources.StringProvider
import com.valraren.utils.date.DateUtils

/**
 * What the loaders need to rewrite a card: texts by key, dates, and the links of the items.
 */
class HighlightLoaderMapper(
    val stringProvider: StringProvider,
    val dateUtils: DateUtils,
    val accountRepository: HighlightLinks,
)
