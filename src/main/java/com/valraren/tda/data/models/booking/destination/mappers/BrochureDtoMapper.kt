/*
 * Treats a brochure as valid only when its call-to-action exists and has a non-null target that
 * the injected RouteFactory reports as supported.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.BrochureResponse
import com.valraren.tda.core.routes.factory.RouteFactory

class BrochureDtoMapper(private val routeFactoryUtils: RouteFactory) {

    fun isValid(brochure: BrochureResponse): Boolean =
        brochure.cta != null
                && brochure.cta?.target?.let (routeFactoryUtils::isSupported) == true
}
