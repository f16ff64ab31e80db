package com.valraren.network.models.response.hotel.activities.list

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The activities of a hotel, the params for checking their availability and the hotel's
 * activity categories. An entry without an activity, or a category without a group, is skipped
 * by the reader.
 */
data class HotelListActivitiesResponse(
    @JsonProperty("params") val params: Params,
    @JsonProperty("activities") val activities: List<ActivityEntry> = emptyList(),
    @JsonProperty("hotelCategories") val hotelCategories: List<HotelCategory> = emptyList(),
) {
    data class ActivityEntry(
        @JsonProperty("activity") val activity: HotelActivity? = null,
    )

    data class HotelCategory(
        @JsonProperty("group") val group: Group? = null,
    )

    data class Group(
        @JsonProperty("id") val id: Int? = null,
        @JsonProperty("name") val name: String? = null,
        @JsonProperty("icon") val icon: String? = null,
        @JsonProperty("categories") val categories: List<Category>? = null,
    )

    data class Category(
        @JsonProperty("id") val id: Int? = null,
        @JsonProperty("name") val name: String? = null,
    )
}
