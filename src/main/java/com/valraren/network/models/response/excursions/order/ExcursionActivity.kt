package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Activities with selected tickets.
 *
 * @property uuid unique identifier for activity.
 * @property title name of activity eg "Cliff Jumping in Sigiriya".
 * @property location describes where in the world the destination is.
 * @property image url of image.
 * @property category types eg "Adventure", "History".
 * @property activityDateTime date and time of activity belonging to selected option.
 * @property tickets list of tickets to this activity.
 * @property selectedOptions list of the type the user has purchased. ("Single Person (for 18+) US"
 * "Family (for 0+) UK").
 * @property features the attributes that add value to the activity e.g Booking is required, Food
 * not available.
 * @property language describes the language to use for the activity.
 * @property support  holds info about support contact details
 *
 */
data class ExcursionActivity(
    @JsonProperty(required = true, value = "uuid") val uuid: String,
    @JsonProperty(required = true, value = "title") val title: String,
    @JsonProperty(required = true, value = "location") val location: String,
    @JsonProperty(required = true, value = "image") val image: String,
    @JsonProperty(required = true, value = "category") val category: List<String>,
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty(required = true, value = "activityDateTime")  val activityDateTime: Date,
    @JsonProperty(required = true, value = "tickets") val tickets: List<Ticket>,
    @JsonProperty("selectedOptions") val selectedOptions: List<String>? = null,
    @JsonProperty("features") val features: List<String>? = null,
    @JsonProperty("language") val language: String? = null,
    @JsonProperty(required = true, value = "support") val support: Support
)
