/*
 * Shares a deep link to the holiday details page, built from the extras of a PrideVoViewModel.
 * invoke turns the extras into query parameters. It builds a URI whose scheme and path come from
 * string resources through the interactor's routeFactory. The finished URL string goes to the view
 * model's sharingUtils.
 */
package com.valraren.tda.components.pridevo.viewmodels

import com.valraren.tda.R
import com.valraren.tda.core.routes.factory.DeepLinkHelper

internal class ShareDeepLinkCoroutine(
    private val viewModel: PrideVoViewModel
) {
    fun invoke() {
        val extras = viewModel.extras
        val interactor = viewModel.prideVoInteractor
        // this builds the query param data for hydration of holiday details page
        val uri = mapOf(
            "packageId" to extras.packageId,
            "hotelId" to extras.hotelId,
            "latitude" to extras.geo.latitude.toString(),
            "longitude" to extras.geo.longitude.toString(),
            "promoCode" to extras.promoCode,
            "holiday_title" to extras.title,
            "room_extra_type" to extras.roomTypeExtras?.roomType,
            "room_extra_image" to extras.roomTypeExtras?.imageUrl,
            "room_extra_description" to extras.roomTypeExtras?.description,
            "room_extra_features" to extras.roomTypeExtras?.features?.joinToString(","),
            "booking_url" to extras.bookingUrl,
            "holiday_date" to extras.holidayDate?.toString(),
            "holiday_number_nights" to extras.holidayNumberNights?.toString(),
            "holiday_pax_adult" to extras.holidayPaxAdult?.toString(),
            "holiday_pax_child" to extras.holidayPaxChild?.toString(),
            "holiday_pax_infant" to extras.holidayPaxInfant?.toString()
        ).filterValues { value -> !value.isNullOrEmpty() }

        // filterValues keeps only non-null, non-empty values. For example, a null promoCode or a
        // null roomTypeExtras leaves those keys out of the link instead of adding blank
        // parameters.
        if (uri.isNotEmpty()) {
            // Both the scheme and the path are read from string resources, so the link target
            // follows app configuration rather than code.
            val builder = interactor.routeFactory.buildUriBuilder(
                scheme = interactor.stringProvider.getString(R.string.app_config_scheme),
                path = interactor.stringProvider.getString(R.string.module_config_name_holiday_details)
            )
            // The filtered map keeps mapOf's insertion order, so parameters are appended in the
            // order listed above.
            DeepLinkHelper.appendQueryParams(builder, *uri.toList().toTypedArray())
            val url = builder.build().toString()
            if (url.isNotEmpty()) {
                viewModel.sharingUtils.shareText(url)
            }
        }
    }
}
