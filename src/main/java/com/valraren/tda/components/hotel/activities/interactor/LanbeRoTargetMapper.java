package com.valraren.tda.components.hotel.activities.interactor;

import com.valraren.network.models.response.booking.garda.Booking;
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation;
import com.valraren.network.models.response.booking.garda.bookingproduct.BookingProduct;
import com.valraren.network.models.response.common.cta.CallToActionInterface;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Maps a booking to the target of its "lanbeRo" call to action, or to null when any link
 * in the chain is missing. It keeps no state, so the single INSTANCE is shared.
 */
public final class LanbeRoTargetMapper implements Function<Booking, String> {
    public static final LanbeRoTargetMapper INSTANCE = new LanbeRoTargetMapper();

    @Override
    public String apply(Booking booking) {
        String target = null;
        BookingProduct voucher = booking.getProductDetails();
        List<Accommodation> accommodations = null;
        if (voucher != null) {
            accommodations = voucher.getAccommodations();
        }
        // Missing product details or a missing accommodation list gives null, not an error.
        if (accommodations == null) {
            return null;
        }

        // Only this one accommodation is read. A null result leaves the target null.
        Accommodation firstAccomm = CollectionsKt.firstOrNull(accommodations);
        if (firstAccomm != null) {
            Map<String, CallToActionInterface> hotelItemsMap = firstAccomm.getHotelItems();
            if (hotelItemsMap != null) {
                // The key must match exactly. Any other key, or no entry, gives null.
                CallToActionInterface callToActionInterface = hotelItemsMap.get("lanbeRo");
                if (callToActionInterface != null) {
                    target = callToActionInterface.getTarget();
                }
            }
        }
        return target;
    }
}
