/*
 * Defines two banner error states. One carries literal title and description text, and the other
 * carries fixed string resource ids for the title, description and dismiss label.
 */
package app.error

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState

internal abstract class BannerErrorState : ErrorState(0) {

    class BannerMessage(
        val title: String,
        val description: String,
    ) : BannerErrorState()

    internal class ResourceBannerMessage : BannerErrorState() {

        val titleRes: Int = R.string.hotel_checkin_errorbanner
        val descriptionRes: Int = R.string.hotel_checkin_errorbanner_description
        val dismissRes: Int = R.string.hotel_checkin_errorbanner_dismiss
    }
}
