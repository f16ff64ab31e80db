package holidayconfigdata

import app.hotelcheckin.response.PriceModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * One state of the holiday configuration screen: its list [items], the price [footer] and an
 * optional one-off [event] for the screen.
 */
data class ConfigurationScreenData(
    val items: List<BaseViewModel>,
    val footer: PriceModel?,
    val event: Any? = null,
)
