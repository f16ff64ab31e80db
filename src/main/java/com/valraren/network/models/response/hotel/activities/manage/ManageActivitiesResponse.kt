/*
 * Holds the activities list of a response, with each entry wrapped in a ManageActivityWrapper.
 */
package com.valraren.network.models.response.hotel.activities.manage

import com.fasterxml.jackson.annotation.JsonProperty

data class ManageActivitiesResponse(@JsonProperty("activities") val activities: List<ManageActivityWrapper>)
