/*
 * Builds view models for rows on the activities screen: a title row and a separator row. Both
 * methods keep no state and return a new object on each call. The constructor dependencies are
 * only held as internal properties.
 */
package hotel.activities.ui

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.utils.date.DateUtils

class ActivityListItemFactory(
    internal val dateUtils: DateUtils,
    internal val htmlTextFormatter: HtmlTextFormatter,
    internal val stringProvider: StringProvider,
    internal val hotelActivityStatusMapper: HotelActivityStatusMapper
) {

    /**
     * Wraps the text in a title with the Body17Dark style, zero padding and links turned off, so
     * URL-like text stays plain.
     */
    fun createTitle(text: String): TitleViewModel {
        return TitleViewModel(
            title = text,
            fontStyleId = R.style.Body17Dark,
            padding = TitleViewModel.Padding.ZERO,
            enableLinks = false
        )
    }

    /**
     * Separator with zero top and bottom margins, so it sits flush against neighbouring rows.
     */
    fun createSeparator(): SeparatorViewModel {
        return SeparatorViewModel(
            20007,
            margins = SeparatorViewModel.Margins(top = 0, bottom = 0)
        )
    }
}
