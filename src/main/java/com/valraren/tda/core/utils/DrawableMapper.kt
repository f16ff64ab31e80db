/*
 * Translates icon names to drawable resource IDs and back. The two name lookups lowercase the name
 * and match it against fixed tables, returning -1 when nothing matches. The strict lookup accepts
 * only a short list of tab icons, including more_tab, which the general lookup does not know. The
 * reverse lookup covers only IDs from the strict table, so its names map back through
 * nameToIconResourceStrict. Weather names map separately to colored drawables and fall back to a
 * temperature icon instead of -1. The object holds no state, so every lookup depends only on its
 * argument.
 */
package com.valraren.tda.core.utils

import com.valraren.tda.R
import java.util.Locale

/**
 * Utility to map between string names and Android resource IDs
 */
object DrawableMapper {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: DrawableMapper
        get() = this

    
    /**
     * Converts icon name string to any resource ID
     * @param iconName The icon name (e.g., "flight", "hotel")
     * @return The resource ID or -1 if not found
     */
    fun nameToIconResource(iconName: String?): Int {
        // Null and empty both give -1 before any lowercasing. The name is not trimmed, so " hotel"
        // misses every branch and also gives -1.
        if (iconName.isNullOrEmpty()) return -1
        
        // Matching ignores case: "Hotel" lowercases to "hotel" and returns ic_hotel. Several names
        // share one drawable: add, ticket, misc, extra and holiday_extras all return ic_add, so
        // the ID alone cannot tell which name produced it.
        return when (iconName.lowercase(Locale.getDefault())) {
            // Navigation & UI Icons
            "holiday" -> R.drawable.ic_holiday_search
            "plane" -> R.drawable.ic_plane
            "flights1" -> R.drawable.flights_tilted
            "flight-garda" -> R.drawable.ic_plane_flight
            "flights2" -> R.drawable.ic_plane_flight
            "hotel" -> R.drawable.ic_hotel
            
            "travel-document" -> R.drawable.ic_doc
            "accommodation" -> R.drawable.accommodation
            "flight" -> R.drawable.ic_plane_flight
            "rooms" -> R.drawable.ic_bedroom
            "voucher" -> R.drawable.ic_ticket
            "meal" -> R.drawable.ic_eat
            "clock2" -> R.drawable.clock
            "transfer" -> R.drawable.ic_transfer
            "car_hire" -> R.drawable.ic_car_hire
            "bus" -> R.drawable.ic_bus
            "passengers" -> R.drawable.ic_passengers

            "boat" -> R.drawable.ic_boat
            "car rental" -> R.drawable.car
            "car" -> R.drawable.car
            "seat" -> R.drawable.seat
            "excursions" -> R.drawable.ic_excursions
            "skiholiday" -> R.drawable.ic_skiholiday
            "bookingcom" -> R.drawable.ic_bookingcom
            "nearme" -> R.drawable.ic_nearme
            "last_minute" -> R.drawable.ic_last_minute
            "offers" -> R.drawable.ic_offers
            "camper" -> R.drawable.ic_campervan
            "multitrip" -> R.drawable.ic_multi_trip
            "citybreak" -> R.drawable.ic_citybreak
            "weekendbreak" -> R.drawable.ic_weekendbreak
            "car_holiday" -> R.drawable.ic_cars_holiday_search
            "vipselection" -> R.drawable.ic_vipsection
            "lake_mountains" -> R.drawable.ic_icons_mountains
            "ic_tui_collection_badge" -> R.drawable.ic_tui_collection

            // Pet & Animal Icons
            "paw" -> R.drawable.ic_animal_paw
            // Misc Icons
            "seal" -> R.drawable.ic_seal
            "badge" -> R.drawable.ic_seal
            "champagne" -> R.drawable.ic_champagne
            "plane_flight" -> R.drawable.ic_plane_flight
            "chat_cloud" -> R.drawable.ic_chat_cloud
            "send_info" -> R.drawable.ic_send_info
            // Action Icons
            "calendar" -> R.drawable.ic_calender
            "calendar1" -> R.drawable.ic_hotel_activities

            "location" -> R.drawable.ic_location
            "map" -> R.drawable.ic_map
            "poi" -> R.drawable.poi
            "phone" -> R.drawable.ic_phone
            "chat" -> R.drawable.guide_online
            "arrow_right" -> R.drawable.ic_arrow_right
            "travel_agent" -> R.drawable.ic_phone 
            "clock" -> R.drawable.ic_clock
            "tick" -> R.drawable.ic_tick_circle
            "thumbsup" -> R.drawable.ic_thumbs_up
            "thumbsdown" -> R.drawable.ic_thumbs_down
            "share_android" -> R.drawable.share_android
            "search" -> R.drawable.ic_search

            // Weather Icons
            "weather_sun" -> R.drawable.weather_sun
            "weather_hazy" -> R.drawable.weather_hazy
            // Common Icons
            "flag" -> R.drawable.ic_flag
            "email" -> R.drawable.email
            "add" -> R.drawable.ic_add
            "pool" -> R.drawable.ic_pool
            "ticket" -> R.drawable.ic_add
            "best_seller_extras" -> R.drawable.rating_star
            "discount_extras" -> R.drawable.discouted_ancillary
            "shopping_bag" -> R.drawable.ic_shopping_bag
            "misc" -> R.drawable.ic_add
            "volume" -> R.drawable.ic_loudspeaker
            "holiday_extras" -> R.drawable.ic_add
            "extra" -> R.drawable.ic_add
            "account" -> R.drawable.ic_account
            "star" -> R.drawable.rating_star
            "water" -> R.drawable.water

            // Weather & Status Icons
            "weather_partially_cloudy" -> R.drawable.weather_partially_sunny
            "weather_cloudy" -> R.drawable.weather_cloudy
            "rain" -> R.drawable.weather_rain_drop
            "weather_rain" -> R.drawable.weather_rain
            "weather_snow" -> R.drawable.weather_snow
            "no_rain" -> R.drawable.weather_no_rain
            "weather_lightning" -> R.drawable.weather_ligthning
            "water_temp" -> R.drawable.weather_water_temperature

            // Travel & Document Icons
            "e-tickets" -> R.drawable.e_ticket
            "trips" -> R.drawable.ic_trips
            "user" -> R.drawable.ic_user
            "user_group" -> R.drawable.ic_user_group
            "info_alert" -> R.drawable.info_alert
            "t_etickets" -> R.drawable.e_ticket
            "t_boardingpass" -> R.drawable.t_boarding
            "important_info" -> R.drawable.important_info
            "t_documents" -> R.drawable.ic_doc
            "train" -> R.drawable.train

            // Media Icons
            "camera" -> R.drawable.ic_camera

            // Heart/Favorite Icons
            "heart_empty" -> R.drawable.ic_heart_empty
            "heart_full" -> R.drawable.ic_heart_filled

            // Time Icons
            "stopwatch" -> R.drawable.ic_tab_countdown

            // Other Icons
            "temperature", "temperature2" -> R.drawable.weather_temp
            "wind" -> R.drawable.weather_wind
            "eye" -> R.drawable.ic_eye

            "insurance" -> R.drawable.insurance

            "service_bell" -> R.drawable.ic_service_bell

            "country" -> R.drawable.country

            "blog" -> R.drawable.blog

            "edit" -> R.drawable.edit

            "date" -> R.drawable.date

            "refresh" -> R.drawable.refresh

            "check_mark1" -> R.drawable.check_icon

            "restaurant" -> R.drawable.ic_eat

            else -> -1
        }
    }
    
    /**
     * Converts icon name string to a resource ID using only the explicit mapping below
     * @param iconName The icon name (e.g., "hotel", "plane")
     * @return The resource ID or -1 if not found in the explicit mapping
     */
    fun nameToIconResourceStrict(iconName: String?): Int {
        // Same guard as nameToIconResource: a null or empty name returns -1.
        if (iconName.isNullOrEmpty()) return -1
        
        // Only these names resolve here. Flight and seat return -1 even though nameToIconResource
        // maps them, while more_tab resolves to ic_add here but to -1 in nameToIconResource.
        return when (iconName.lowercase(Locale.getDefault())) {
            "holiday" -> R.drawable.ic_holiday_search
            "plane" -> R.drawable.ic_plane
            "hotel" -> R.drawable.ic_hotel
            "boat" -> R.drawable.ic_boat
            "excursions" -> R.drawable.ic_excursions
            "car_holiday" -> R.drawable.ic_cars_holiday_search
            "more_tab" -> R.drawable.ic_add
            "last_minute" -> R.drawable.ic_last_minute
            "offers" -> R.drawable.ic_offers
            "camper" -> R.drawable.ic_campervan
            "multitrip" -> R.drawable.ic_multi_trip
            "citybreak" -> R.drawable.ic_citybreak
            "weekendbreak" -> R.drawable.ic_weekendbreak
            "bookingcom" -> R.drawable.ic_bookingcom
            "skiholiday" -> R.drawable.ic_skiholiday
            "nearme" -> R.drawable.ic_nearme
            "water" -> R.drawable.water
            "vipselection" -> R.drawable.ic_vipsection
            "ic_tui_collection_badge" -> R.drawable.ic_tui_collection
            "lake_mountains" -> R.drawable.ic_icons_mountains
            else -> -1
        }
    }
    
    /**
     * Converts icon resource ID to name string
     * @param resourceId The resource ID
     * @return The name string or an empty string if not mapped
     */
    fun iconResourceToName(resourceId: Int?): String = when (resourceId) {
        // Navigation & UI Icons
        R.drawable.ic_plane -> "plane"
        // Every ID in this table comes from a nameToIconResourceStrict branch and maps back to
        // that branch's name, so nameToIconResourceStrict(iconResourceToName(id)) returns id for
        // each of them. A null or unlisted ID falls to the empty string.
        R.drawable.ic_holiday_search -> "holiday"
        R.drawable.ic_boat -> "boat"
        // ic_cars_holiday_search reads back as car_holiday, a name that both forward lookups
        // accept.
        R.drawable.ic_cars_holiday_search -> "car_holiday"
        R.drawable.ic_hotel -> "hotel"
        R.drawable.ic_excursions -> "excursions"
        R.drawable.ic_last_minute -> "last_minute"
        R.drawable.ic_offers -> "offers"
        // Names here must match the forward tables exactly: ic_multi_trip gives multitrip with no
        // underscore, and ic_campervan gives camper.
        R.drawable.ic_multi_trip -> "multitrip"
        R.drawable.ic_campervan -> "camper"
        R.drawable.ic_citybreak -> "citybreak"
        R.drawable.ic_weekendbreak -> "weekendbreak"
        // ic_vipsection maps to vipselection, the spelling the forward tables use for this
        // drawable.
        R.drawable.ic_vipsection -> "vipselection"
        R.drawable.ic_bookingcom -> "bookingcom"
        R.drawable.ic_skiholiday -> "skiholiday"
        // Strict names without a reverse entry here, such as water and lake_mountains, come back
        // as the empty string for their IDs.
        R.drawable.ic_nearme -> "nearme"
        // ic_add comes back as more_tab whichever name produced it. For instance,
        // nameToIconResource("ticket") gives ic_add, and this method returns that ID as more_tab.
        R.drawable.ic_add -> "more_tab"
        else -> ""
    }
    
    /**
     * Converts weather icon name to appropriate colored weather drawable resource
     * @param iconName The weather icon name (e.g., "weather_cloudy", "weather_rain")
     * @return The resource ID for colored weather icons
     */
    fun weatherNameToColoredIcon(iconName: String?): Int {
        // A null name gets the same fallback as an unknown name, so this method never signals a
        // miss the way -1 does elsewhere.
        val result = if (iconName != null) {
            // Unlike the other lookups, the name is compared as given, without lowercasing.
            // Weather_Sun and rain both fall back to weather_temp, although nameToIconResource
            // resolves rain.
            when (iconName) {
                "weather_cloudy" -> R.drawable.weather_colored_cloudy
                "weather_partially_cloudy" -> R.drawable.weather_colored_partially_sunny
                "weather_hazy" -> R.drawable.weather_colored_hazy
                "weather_rain" -> R.drawable.weather_colored_rain
                "weather_lightning" -> R.drawable.weather_colored_storm
                "weather_snow" -> R.drawable.weather_colored_snow
                "weather_sun" -> R.drawable.weather_colored_sun
                else -> R.drawable.weather_temp // Default fallback
            }
        } else {
            // weather_temp is also what nameToIconResource returns for temperature, so a miss
            // shows a temperature icon rather than nothing.
            R.drawable.weather_temp // Default fallback
        }
        return result
    }
}
