/*
 * Holds one alert's text and title, which Jackson fills from the alert and title JSON fields.
 */
package com.valraren.tda.data.network.fcm.models

import com.fasterxml.jackson.annotation.JsonProperty

class AlertNotificationMessage {

    @field:JsonProperty("alert")
    var message: String? = null
        private set

    @field:JsonProperty("title")
    var title: String? = null
        private set
}
