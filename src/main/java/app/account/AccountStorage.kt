package app.account

import androidx.annotation.StringRes
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.Excursion
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.components.guides.uimodels.guides.DestinationMasterListItemUiModel
import com.valraren.tda.components.guides.uimodels.guides.HotelDetailsUiModel
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Builds the guides list items of a booking: hotels, region titles and the excursions entry.
 */
class AccountStorage(
    private val stringProvider: StringProvider,
    private val htmlFormatter: HtmlTextFormatter,
    private val accommodationUtils: AccommodationUtils,
) {

    /**
     * One hotel row for the accommodation, grouped under [index] (the hotel's number within the
     * destination) and identified like the accommodation elsewhere in the app.
     */
    fun mapAccommodation(accommodation: Accommodation, index: Int): List<BaseViewModel> =
        listOf(
            HotelDetailsUiModel(
                accommodationUtils.getUniqueDataId(accommodation),
                index,
                accommodation.name
            )
        )

    /**
     * The string resource as styled text.
     */
    fun getSpannable(@StringRes id: Int): ParcelableSpannableString =
        htmlFormatter.toSpannedParcelable(stringProvider.getString(id))

    /**
     * The text as styled text; null or empty text gives null.
     */
    fun toSpannable(text: String?): ParcelableSpannableString? = htmlFormatter.toParcelable(text)

    /**
     * The excursions entry of the guides, built from the first booked excursion that has a call
     * to action; null when there is none.
     */
    fun mapExcursions(excursions: List<Excursion>?): BaseViewModel? {
        val cta = excursions?.firstNotNullOfOrNull { it.cta } ?: return null
        return DestinationMasterListItemUiModel(
            type = GuidesEnumTypes.EXCURSION.guideTypeId,
            title = cta.title,
            subtitle = cta.subtitle,
            target = cta.target,
            imageUrl = cta.image
        )
    }
}
