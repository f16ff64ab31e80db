/*
 * Turns screen extras objects into string-keyed maps of deep-link query parameters and then writes
 * such maps onto a Uri.Builder. Each params method flattens one extras type into key/value
 * strings: lists are joined with commas, pipes or the shared formatter, and absent fields may stay
 * null. Callers build a map first and then pass it to appendQueryParams. That step drops null
 * entries and expands keys ending in "[]" into repeated parameters. Because appendQueryParams is a
 * member extension, it can only be called where a QueryParamsFactory instance is in scope, for
 * example inside with(factory).
 */
package com.valraren.tda.core.routes.factory

import android.net.Uri
import com.fasterxml.jackson.core.JsonProcessingException
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.extras.models.RoomTypeExtras
import com.valraren.tda.components.search.recentsearches.extras.ZendeRaResultExtras
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import convert.nullIfEmpty

class QueryParamsFactory {

    @JvmField
    val formatter = DeepLinkHelper.instance

    /**
     * Only non-null arguments are added, so itemParams(itemType = 3) yields just {"item_type" to
     * "3"} and a call with no arguments yields an empty map.
     */
    fun itemParams(
        itemType: Int? = null,
        id: String? = null,
    ) = mutableMapOf<String, String?>().apply {
        itemType?.let { this["item_type"] = itemType.toString() }
        id?.let { this["id"] = id }
    }

    /** The index (sent as item_type) and id of the item a screen opens on. */
    fun navigationParams(index: Int? = null, id: String? = null) = itemParams(itemType = index, id = id)

    /**
     * Builds one map from the complaint's user info, its issues serialized as JSON, and the
     * uploaded file keys and names joined by the formatter.
     */
    fun complaintsParams(
        extras: ComplaintsFragmentExtras,
    ): Map<String, String?> {
        // If serialization throws, the error is logged and the issues field becomes an empty
        // string, so the rest of the map is still returned.
        val issuesJson = try {
            JsonUtils.toJson(extras.issues)
        } catch (e: JsonProcessingException) {
            LoggerProvider.getLogger().log(
                "ComplaintIssue",
                "exception parsing toJson: $e"
            )
            ""
        }

        return mapOf(
            "reservationCode" to extras.userInfo.reservationCode,
            "complaint_first_name" to extras.userInfo.firstName,
            "complaint_surname" to extras.userInfo.surname,
            "email" to extras.userInfo.email,
            "complaint_phone" to extras.userInfo.phoneNumber,
            "departureDate" to extras.userInfo.departureDate?.time?.toString(),
            "complaint_additional_fields" to issuesJson,
            "complaints_is_from_summary" to extras.isFromSummary.toString(),
            "complaint_edit_position" to extras.editPosition.toString(),
            "complaint_files_keys" to formatter.joinStrings(extras.filesKeys),
            "complaint_files_names" to formatter.joinStrings(extras.filesNames),
            "complaint_owner_entity_id" to extras.ownerEntityId,
            "complaint_country_code" to extras.countryCode,
        )
    }

    /**
     * The keys from[], to[] and filters[] are comma-joined here so that appendQueryParams can
     * split them back into one parameter per element.
     */
    fun zendeRaParams(
        extras: ZendeRaResultExtras,
        itemType: Int?,
    ) = mapOf(
        "item_type" to itemType?.toString(),
        "holiday_search_num_of_results" to extras.numOfResults.toString(),
        "from[]" to (extras.from?.joinToString(",") ?: ""),
        "to[]" to (extras.to?.joinToString(",") ?: ""),
        "toNames[]" to extras.toNames?.joinToString(","),
        "departureDate" to extras.departureDate,
        "flexible" to extras.flexible,
        "duration" to extras.duration,
        "numberOfAdults" to extras.numberOfAdults.toString(),
        "numberOfChildren" to extras.numberOfChildren.toString(),
        "childrenAges[]" to formatter.joinIntegers(extras.childrenAges ?: emptyList()),
        "sortId" to extras.sortId,
        "filters[]" to (extras.filters?.joinToString(",") ?: ""),
    )

    fun flightCategoryParams(categoryExtras: ValmeLioCategoryExtras) = mapOf(
        "categoryId" to categoryExtras.categoryId,
        "categoryName" to categoryExtras.categoryName,
        "carrierCode" to categoryExtras.carrierCode,
        "departureDate" to categoryExtras.departureDate,
        "departureAirportCode" to categoryExtras.departureAirportCode,
        "destinationAirportCode" to categoryExtras.destinationAirportCode,
    )

    /**
     * Sends the shortlist type by its typeName and the tab flag as "true" or "false".
     */
    fun shortlistParams(
        shortlistType: ShortlistType,
        showTabs: Boolean,
    ) = mapOf(
        "type" to shortlistType.typeName,
        "showTabs" to showTabs.toString()
    )

    fun checklistParams(
        checklistId: Long,
    ) = mapOf(
        "checklist_id" to checklistId.toString()
    )

    /**
     * The reservation code may be null, and appendQueryParams then omits it.
     */
    fun reservationParams(reservationCode: String?) = mapOf(
        "reservationCode" to reservationCode
    )

    fun norbeTiaParams(extras: NorbeTiaExtras) = mapOf(
        "travel_companion_screen_id" to extras.titleScreenId.toString(),
        "travel_companion_title" to extras.title,
        "travel_companion_first_name" to extras.firstName,
        "travel_companion_last_name" to extras.lastName,
        "travel_companion_dob" to extras.dateOfBirth,
        "travel_companion_edit_mode" to extras.isEditMode.toString()
    )

    /**
     * Unlike itemParams, this always puts item_type, even as null, and leaves appendQueryParams to
     * skip it.
     */
    fun prideVoParams(
        extras: PrideVoExtras,
        itemType: Int?,
    ): Map<String, String?> = mutableMapOf<String, String?>().apply {
        this["item_type"] = itemType?.toString()
        this["packageId"] = extras.packageId
        this["hotelId"] = extras.hotelId
        this["promoCode"] = extras.promoCode
        this["holiday_title"] = extras.title
        this["booking_url"] = extras.bookingUrl
        this["holiday_date"] = extras.holidayDate.toString()
        this["holiday_number_nights"] = extras.holidayNumberNights.toString()
        this["holiday_pax_adult"] = extras.holidayPaxAdult.toString()
        this["holiday_pax_child"] = extras.holidayPaxChild.toString()
        this["holiday_pax_infant"] = extras.holidayPaxInfant.toString()
        // Latitude and longitude are read from extras.geo without a null check.
        this["latitude"] = extras.geo.latitude.toString()
        this["longitude"] = extras.geo.longitude.toString()
    }

    /**
     * Copies every excursion field into the map, so absent fields appear as null values that are
     * only dropped when the map is appended.
     */
    fun excursionsParams(extra: ExcursionsFragmentExtras): Map<String, String?> =
        mutableMapOf<String, String?>().apply {
            this["hotelId"] = extra.hotelId
            this["hotelName"] = extra.hotelName
            this["fromDate"] = extra.fromDate
            this["toDate"] = extra.toDate
            this["bookingRef"] = extra.bookingRef
            this["excursionId"] = extra.excursionId
            this["action"] = extra.action
            this["result"] = extra.result.toString()
            this["client_ref"] = extra.clientRef
            this["experience_id"] = extra.experienceId
            this["experience_title"] = extra.experienceTitle
            this["experience_date"] = extra.experienceDate
            this["email"] = extra.email
            this["experience_provider"] = extra.experienceProvider
            this["orderUuid"] = extra.orderUuid
            this["pick_up"] = extra.pickupId
            this["from_excursion_search_form"] = extra.fromExcursionSearchForm.toString()
            this["cityId"] = extra.cityId
            this["venueId"] = extra.venueId
            // Items are joined with "|", so ["a","b"] becomes the single value "a|b" under a key
            // with no "[]" suffix.
            this["items"] = extra.items.joinToString("|")
            this["location"] = extra.location
            this["campaign"] = extra.campaign
            this["categoryId"] = extra.categoryId
            // Filters are also joined with "|", so ["x","y"] gives "x|y", which the comma split in
            // appendQueryParams sends as one filters[] parameter. A null filters list stays null.
            this["filters[]"] = extra.filters?.joinToString("|")
            this["promo"] = extra.promo
            this["text"] = extra.text
            this["category_in"] = extra.categoryIn
            this["from_holiday_details"] = extra.fromPrideVo.toString()
            this["currency_code"] = extra.currencyCode
            this["currency_symbol"] = extra.currencySymbol
            this["from_shortlist"] = extra.fromShortlist.toString()
            this["countryId"] = extra.countryId
        }

    /**
     * Maps the extras' element, room index, discount caller, package and price fields to
     * holiday_config_ keys. The initial total price is stringified only when present.
     */
    fun braneRixParams(extras: JalbeLiaExtras): Map<String, String?> = mutableMapOf<String, String?>().apply {
        this["holiday_config_element"] = extras.elementId
        this["holiday_config_room_index"] = extras.roomIndex
        this["holiday_config_discount_caller"] = extras.discountCaller
        this["holiday_config_package"] = extras.packageId
        this["holiday_config_current_price_type"] = extras.currentPriceType
        this["holiday_config_initial_total_price"] = extras.initialTotalPrice?.toString()
    }

    /**
     * A null extras argument still returns all four keys: three with null values, and features
     * built from an empty list by the formatter.
     */
    fun roomExtraParams(extras: RoomTypeExtras?): Map<String, String?> = mutableMapOf<String, String?>().apply {
        this["room_extra_type"] = extras?.roomType
        this["room_extra_image"] = extras?.imageUrl
        this["room_extra_description"] = extras?.description
        this["room_extra_features"] = formatter.joinStrings(extras?.features ?: emptyList())
    }

    /**
     * Writes the map's entries onto the builder in iteration order. A null receiver appends
     * nothing.
     */
    fun Map<String, String?>?.appendQueryParams(
        builder: Uri.Builder,
    ) {
        this?.forEach { (key, value) ->
            if (value != null) {
                // Values that are null or left null by nullIfEmpty are skipped, so keys with no
                // usable value never reach the URI.
                val nonEmptyValue = value.nullIfEmpty()
                nonEmptyValue?.let {
                    // Keys ending in "[]" are sent as one parameter per comma-separated value
                    if (key.endsWith("[]")) {
                        // For example, "from[]" with "A,B" appends from[]=A and then from[]=B.
                        nonEmptyValue.split(",").forEach { item ->
                            builder.appendQueryParameter(key, item)
                        }
                    } else {
                        builder.appendQueryParameter(key, nonEmptyValue)
                    }
                }
            }
        }
    }

    /**
     * A null argument gives an empty map. Otherwise the map has exactly the latitude and longitude
     * keys, each as the number's string form.
     */
    fun coordinatesParams(coordinates: Coordinates?) = coordinates?.let {
        mapOf(
            "latitude" to coordinates.latitude.toString(),
            "longitude" to coordinates.longitude.toString(),
        )
    }.orEmpty()
}
