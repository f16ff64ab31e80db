package app.summary

import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.NumberSymbolFormatter
import app.holidays.config.PriceFormatter
import branerix.mapper.PriceSummaryMapper
import java.text.NumberFormat

/**
 * Factory to create instances of the price summary mapper after resolving dependencies
 */
object SummaryPresenterFactory {

    /**
     * creates a PriceSummaryMapper with appropriate instances of dependencies
     */
    fun createSummaryPresenter() =
        PriceSummaryMapper(
            PriceFormatter(
                NumberSymbolFormatter(
                    NumberFormat.getNumberInstance()
                ),
                ResourceHolder.getStringProvider(),
            ),
            ResourceHolder.getStringProvider(),
        )
}
