package highlightsfeed

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * The highlights already loaded for a booking; kept so a failed refresh can fall back to them.
 */
class HighlightsFeed(
    val reservationCode: String?,
    val items: List<BaseViewModel>,
)
