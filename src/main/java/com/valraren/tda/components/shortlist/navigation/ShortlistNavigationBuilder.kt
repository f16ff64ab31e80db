/*
 * Builds navigation targets for shortlisted holidays, either as a ready string or as a
 * ShortlistNavigationModel. Both public builders call isIabRequired first. They take the in-app
 * browser path only when IAB is not skipped and the item's URL is non-empty. Otherwise they
 * describe the holiday with PrideVoExtras. buildHotelDeeplink turns those extras straight into a
 * holiday-details deep link, while buildNavigationModel hands them back inside a ShortlistPrideVo
 * model. On the IAB path, buildNavigationModel defers the buildIab call to a lambda instead of
 * returning a string.
 */
package com.valraren.tda.components.shortlist.navigation

import app.format.UtmContentBuilder
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.models.ShortlistNavigationModel
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter

class ShortlistNavigationBuilder(
    private val stringProvider: StringProvider,
    internal val iabUrlBuilder: IabUrlFormatter,
    internal val iabRepository: IabBuilder,
    internal val shortlistDeeplinkFactory: RouteNavigator,
    private val prideVoFactory: QueryParamsFactory
) {

    fun buildHotelDeeplink(
        shortListItem: ShortlistItemModel.HotelShortlistItemModel,
        skipIab: Boolean
    ): String {
        return if (isIabRequired(skipIab, shortListItem.bookingUrl)) {
            // The first UTM argument is true only when searchType is 1, and searchType itself is
            // passed as the second argument.
            val packageUrl = iabUrlBuilder.formatAuthCookie(
                iabParams.buildUtmContent(
                    shortListItem.searchType == 1,
                    shortListItem.searchType
                ),
                shortListItem.bookingUrl!!
            )

            deeplinkFactory.encodeUrl(packageUrl)
        } else {
            val uriBuilder = deeplinkFactory.buildUriBuilder(
                stringProvider.getString(R.string.app_config_scheme),
                stringProvider.getString(R.string.module_config_name_holiday_details)
            )

            // The latitude and longitude are combined into one Coordinate. roomTypeExtras is not
            // set here, so it takes whatever default PrideVoExtras gives it.
            val holidaysDetails = PrideVoExtras(
                packageId = shortListItem.packageId,
                hotelId = shortListItem.hotelId,
                geo = Coordinate(
                    shortListItem.hotelLat,
                    shortListItem.hotelLg
                ),
                bookingUrl = shortListItem.bookingUrl,
                holidayDate = shortListItem.holidayDate,
                holidayNumberNights = shortListItem.holidayNumberNights,
                holidayPaxAdult = shortListItem.holidayPaxAdult,
                holidayPaxChild = shortListItem.holidayPaxChild,
                holidayPaxInfant = shortListItem.holidayPaxInfant
            )

            // The room parameters are appended after the PrideVo parameters, and searchType is
            // passed through as the second argument.
            val paramList = prideVoFactory.prideVoParams(holidaysDetails, shortListItem.searchType) +
                prideVoFactory.roomExtraParams(holidaysDetails.roomTypeExtras)

            // appendQueryParams resolves as a member extension of prideVoFactory, which is why it
            // runs inside with().
            with(prideVoFactory) { paramList.appendQueryParams(uriBuilder) }
            uriBuilder.build().toString()
        }
    }

    fun buildNavigationModel(
        shortlistItemViewUiModel: ShortlistHolidayItemUiModel,
        skipIab: Boolean
    ): ShortlistNavigationModel {
        // bookingReference plays the role of the URL here, so an empty reference sends the item
        // down the PrideVo path.
        return if (isIabRequired(skipIab, shortlistItemViewUiModel.bookingReference)) {
            val packageUrl = iabUrlBuilder.formatAuthCookie(
                iabParams.buildUtmContent(
                    shortlistItemViewUiModel.sortOrder == 1,
                    shortlistItemViewUiModel.sortOrder
                ),
                (shortlistItemViewUiModel.bookingReference ?: "")
            )

            // buildIab is not called while the model is built. It runs only if and when the lambda
            // held by ShortlistIab is invoked.
            ShortlistNavigationModel.ShortlistIab {
                iabRepository.buildIab(packageUrl)
            }
        } else {
            // The UI model's fields are mapped onto the PrideVoExtras parameters exactly as
            // written. For example, sortTime feeds holidayDate and paxCount feeds
            // holidayNumberNights.
            ShortlistNavigationModel.ShortlistPrideVo(
                PrideVoExtras(
                    packageId = shortlistItemViewUiModel.holidayPackageId,
                    hotelId = shortlistItemViewUiModel.hotelId,
                    geo = shortlistItemViewUiModel.coordinate,
                    bookingUrl = shortlistItemViewUiModel.bookingReference,
                    holidayDate = shortlistItemViewUiModel.sortTime,
                    holidayNumberNights = shortlistItemViewUiModel.paxCount,
                    holidayPaxAdult = shortlistItemViewUiModel.adults,
                    holidayPaxChild = shortlistItemViewUiModel.children,
                    holidayPaxInfant = shortlistItemViewUiModel.infants
                )
            )
        }
    }

    /**
     * True only when both conditions hold. (false, "u") gives true, while (true, "u"), (false,
     * null) and (false, "") each give false.
     */
    fun isIabRequired(skipIab: Boolean, url: String?) =
        !skipIab && !url.isNullOrEmpty()

    private val iabParams: UtmContentBuilder = UtmContentBuilder
    private val deeplinkFactory: DeepLinkHelper = DeepLinkHelper
}
