package com.valraren.network.models.response.hotel.activities.list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Body of the hotel messenger login; only the HTTP status of the response is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HotelMssngerLoginResponse
