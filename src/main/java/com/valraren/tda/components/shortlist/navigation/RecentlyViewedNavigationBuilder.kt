/*
 * Turns a recently viewed holiday record into a navigation string, or null when the record has
 * nothing to navigate with. When the record carries PrideVo extras, the result is a
 * holiday-details deep link whose query parameters come from the extras, including the room
 * extras. Otherwise, when it has a holiday URL, the result is that URL prepared by the IAB
 * formatter and then encoded. Extras win over the URL when a record has both.
 */
package com.valraren.tda.components.shortlist.navigation

import app.format.UtmContentBuilder
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity

class RecentlyViewedNavigationBuilder(
    private val stringProvider: StringProvider,
    internal val iabUrlBuilder: IabUrlFormatter,
    private val prideVoFactory: QueryParamsFactory
) {
    /**
     * Checks the branches in order: extras first, then holidayUrl, then null. For example, a
     * record with extras and a URL always gets the deep link.
     */
    fun buildDeeplink(recentlyViewedHolidayItem: RecentlyViewedHolidayDetailEntity): String? {
        return if (recentlyViewedHolidayItem.prideVoExtras != null) {
            val prideVoExtras = recentlyViewedHolidayItem.prideVoExtras!!

            val uriBuilder = deeplinkFactory.buildUriBuilder(
                stringProvider.getString(R.string.app_config_scheme),
                stringProvider.getString(R.string.module_config_name_holiday_details)
            )

            // The PrideVo parameters come first and the room parameters are appended after them,
            // so this order is the order in which they reach the URI.
            val paramList = prideVoFactory.prideVoParams(
                prideVoExtras,
                2
            ) + prideVoFactory.roomExtraParams(prideVoExtras.roomTypeExtras)

            // appendQueryParams is called inside with(prideVoFactory) so that it resolves as a
            // member extension of the factory.
            with(prideVoFactory) { paramList.appendQueryParams(uriBuilder) }
            uriBuilder.build().toString()
        } else if (recentlyViewedHolidayItem.holidayUrl != null) {
            val holidayUrl = recentlyViewedHolidayItem.holidayUrl!!
            val packageUrl = iabUrlBuilder.formatAuthCookie(
                iabParams.buildUtmContent(
                    true,
                    2
                ),
                holidayUrl
            )
            // The formatted URL is encoded before it is returned, so callers get the encoded form,
            // not the raw holiday URL.
            deeplinkFactory.encodeUrl(packageUrl)
        } else {
            null
        }
    }

    /**
     * Both fields hold the shared objects themselves rather than instances passed in through the
     * constructor.
     */
    internal val iabParams: UtmContentBuilder = UtmContentBuilder
    private val deeplinkFactory: DeepLinkHelper = DeepLinkHelper
}
