package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * A data class which represents the myRep contact details data
 * @param fullName the full name of MyRep assigned
 * @param phone the phone number of MyRep assigned
 * @param email the email address of MyRep assigned
 * @param language the language of MyRep
 * @param startDate the start date of the MyRep contact
 * @param endDate the end date of the MyRep contact
 * @param reference contains referenceId and referenceType
 * @param ctas the calls to action for MyRep
 * @param emergency the emergency details for MyRep
 */
data class MyRep(
    @JsonProperty("fullName") val fullName: String?,
    @JsonProperty("phone") val phone: String?,
    @JsonProperty("email") val email: String?,
    @JsonProperty("language") val language: String?,
    @JsonProperty("startDate") val startDate: String?,
    @JsonProperty("endDate") val endDate: String?,
    @JsonProperty("reference") val reference: List<MyRepReference>?,
    @JsonProperty("ctas") val ctas: List<RichCallToAction>?,
    @JsonProperty("emergency") val emergency: Emergency?
)
