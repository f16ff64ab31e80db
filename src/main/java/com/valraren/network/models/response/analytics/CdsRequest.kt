/*
 * Jackson-annotated data classes describe the JSON body of an analytics event, which is an
 * envelope holding metadata and a payload. The JsonProperty strings fix the wire keys, so renaming
 * a Kotlin property leaves the JSON unchanged, while editing a string changes it. Classes marked
 * NON_NULL drop null properties from the JSON instead of writing them as null.
 */
package com.valraren.network.models.response.analytics

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * With NON_NULL here, a request built with payload = null has no payload key at all.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CdsRequest(
    @JsonProperty("metadata")
    val metadata: Metadata?,
    @JsonProperty("payload")
    val payload: Payload?
) {
    /**
     * All eleven fields are non-null and required. The timestamp strings are written exactly as
     * the caller supplies them, with no formatting here.
     */
    data class Metadata(
        @JsonProperty("correlationId")
        val correlationId: String,
        @JsonProperty("domain")
        val domain: String,
        @JsonProperty("eventName")
        val eventName: String,
        @JsonProperty("legalEntity")
        val legalEntity: String,
        @JsonProperty("market")
        val market: String,
        @JsonProperty("module")
        val module: String,
        @JsonProperty("occurredAt")
        val occurredAt: String,
        @JsonProperty("pd")
        val pd: PersonalData,
        @JsonProperty("sc")
        val sc: String,
        @JsonProperty("service")
        val service: String,
        @JsonProperty("submittedAt")
        val submittedAt: String
    ) {
        /**
         * Both flags are plain Booleans, so they always appear as true or false. An empty
         * personRefs list is written as [].
         */
        data class PersonalData(
            @JsonProperty("contained")
            val contained: Boolean,
            @JsonProperty("legalBasis")
            val legalBasis: Boolean,
            @JsonProperty("personRefs")
            val personRefs: List<PersonRef>
        ) {
            /**
             * Each reference needs all three strings.
             */
            data class PersonRef(
                @JsonProperty("id")
                val id: String,
                @JsonProperty("system")
                val system: String,
                @JsonProperty("tenant")
                val tenant: String
            )
        }
    }

    /**
     * Only tdaMetadata is required. Every other field defaults to null and is then omitted, so
     * each event sets just the fields it needs. For example, Payload(tdaMetadata = m, excursionId
     * = "e1") writes only the tdaMetadata and excursionId keys.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Payload(
        @JsonProperty("tdaMetadata")
        val tdaMetadata: TdaMetadata,
        @JsonProperty("excursionId")
        val excursionId : String? = null,
        @JsonProperty("startType")
        val startType : String? = null,
        @JsonProperty("excursionDate")
        val excursionDate : String? = null,
        @JsonProperty("orderIdentifier")
        val orderIdentifier : String? = null,
        @JsonProperty("orderUuid")
        val orderUuid : String? = null,
        @JsonProperty("pickupId")
        val pickupId : String? = null,
        @JsonProperty("promoCode")
        val promoCode : String? = null,
        @JsonProperty("totalPrice")
        val totalPrice : Price? = null,
        @JsonProperty("selectedProducts")
        val selectedProducts : List<Product>? = null
    ) {

        /**
         * Null ids and version are omitted. The screen sizes, time zone and push flag are
         * primitives, so they always appear.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        data class TdaMetadata(
            @JsonProperty("brazeDeviceId")
            val brazeDeviceId: String?,
            @JsonProperty("brazeExternalId")
            val brazeExternalId: String,
            @JsonProperty("gigyaCustomerAccountId")
            val gigyaCustomerAccountId: String?,
            @JsonProperty("tdaAppLanguage")
            val tdaAppLanguage: String,
            @JsonProperty("tdaAppSearchCountry")
            val tdaAppSearchCountry: String,
            @JsonProperty("tdaAppVersion")
            val tdaAppVersion: String?,
            @JsonProperty("tdaDeviceLocale")
            val tdaDeviceLocale: String,
            @JsonProperty("tdaDeviceModel")
            val tdaDeviceModel: String,
            @JsonProperty("tdaDeviceOS")
            val tdaDeviceOS: String,
            @JsonProperty("tdaDeviceOSVersion")
            val tdaDeviceOSVersion: String,
            @JsonProperty("tdaDeviceScreenHeight")
            val tdaDeviceScreenHeight: Int,
            @JsonProperty("tdaDeviceScreenWidth")
            val tdaDeviceScreenWidth: Int,
            @JsonProperty("tdaDeviceTimeZone")
            val tdaDeviceTimeZone: Int,
            @JsonProperty("tdaDeviceType")
            val tdaDeviceType: String,
            @JsonProperty("tdaPushEnabled")
            val tdaPushEnabled: Boolean
        )

        /**
         * amount is a String, so it is written as a JSON string, not a number. A Price with both
         * fields null is written as {}.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        data class Price(
            @JsonProperty("currency")
            val currency : String? = null,
            @JsonProperty("amount")
            val amount : String? = null
        )

        /**
         * tourGuideLanguageCode is dropped when it is null.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        data class Product(
            @JsonProperty("productId")
            val productId : String,
            @JsonProperty("quantity")
            val quantity : Int,
            @JsonProperty("tourGuideLanguageCode")
            val tourGuideLanguageCode : String? = null,
        )
    }
}
