/*
 * For one selected search result, builds both a recently-viewed record and a deferred navigation
 * action. Native launches open the details screen with the launcher's extras. Web-view launches
 * open the launcher's URL in an in-app browser with tracking content and an auth cookie added.
 * Both branches first stamp the result's departure date onto a copy of the form entity.
 */
package com.valraren.tda.components.pridevo.mappers

import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.search.results.common.models.ZendeRaResultsUiModel
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import app.shortlist.recent.RecentlyViewedEntityFactory
import app.format.UtmContentBuilder
import java.util.Date

@Suppress("UseDataClass")
class PrideVoRouteMapper(
    private val searchMapper: RecentlyViewedEntityFactory,
    private val routeFactory: RouteNavigator,
    private val uriHelper: IabUrlFormatter,
    private val iabRouteFactory: IabBuilder
) {

    private val pricingHelper: UtmContentBuilder = UtmContentBuilder

    /**
     * Create recentlyViewed entity and routing action based on response accommodation
     */
    fun createRecentlyViewedAndAction(
        launcher: ScreenLauncher,
        response: ZendeRaResultsUiModel,
        entity: ZendeRaFormEntity,
        indexAndPath: Pair<Int, String>
    ): Pair<RecentlyViewedHolidayDetailEntity, () -> Unit> {
        // Date(Long) reads response.departureDate as epoch milliseconds.
        val lastZendeRa = entity.copy(departureDate = Date(response.departureDate))
        // There is no else branch, so these two cases cover every ScreenLauncher this when can
        // receive.
        return when (launcher) {
            is ScreenLauncher.Native -> {
                // Native launchers must carry PrideVoExtras here; any other value makes
                // this cast throw ClassCastException.
                val prideVoExtras = launcher.value as PrideVoExtras
                val recentlyViewedEntity = searchMapper.toRecentlyViewedEntity(response, prideVoExtras, lastZendeRa, "")
                // The lambda only captures values. Navigation happens when the caller invokes it,
                // with the result index as the request key.
                val action = { routeFactory.openPrideVo(
                    prideVoExtras = prideVoExtras,
                    requestKey = indexAndPath.first
                ) }
                recentlyViewedEntity to action
            }
            is ScreenLauncher.WebView -> {
                val index = indexAndPath.first
                val path = indexAndPath.second
                // Web results store no extras and keep the launcher URL on the record.
                val recentlyViewedEntity = searchMapper.toRecentlyViewedEntity(response, null, lastZendeRa, launcher.url)
                // The flag is true only for index 1: (1, path) gives buildUtmContent(true, 1) and
                // (3, path) gives (false, 3). path becomes the browser title.
                val action = {
                    val uriCookie = uriHelper.formatAuthCookie(pricingHelper.buildUtmContent(index == 1, index), launcher.url)
                    routeFactory.openInAppBrowserWithId(
                        iabRouteFactory.buildIab(url = uriCookie, title = path, action = "GET"),
                        null
                    )
                }
                recentlyViewedEntity to action
            }
        }
    }

}
