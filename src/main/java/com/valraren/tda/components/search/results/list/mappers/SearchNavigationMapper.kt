/*
 * Keeps a string provider, a date helper and a holiday date resolver, and uses DeepLinkHelper as
 * its route factory, for navigation from search results.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.search.results.list.request.builder.HolidayDateResolver
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.utils.date.DateUtils

class SearchNavigationMapper(
    internal val stringProvider: StringProvider,
    queryParamsFactory: QueryParamsFactory,
    private val dateUtils: DateUtils,
    internal val requestBuilder: HolidayDateResolver
) {

    /**
     * The route factory is fixed here rather than injected, and queryParamsFactory is a plain
     * constructor parameter that is not stored.
     */
    private val routeFactory: RouteFactory = DeepLinkHelper

}
