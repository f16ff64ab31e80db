/*
 * Maps each event property to the key string used for it in event data, read through propertyName.
 * Because it is internal, it is visible only inside this module.
 */
package com.valraren.tda.dataingestion.event

internal enum class EventProperty(val propertyName: String) {
    Metadata("metadata"),
    EventName("eventName"),
    Version("version"),
    Market("market"),
    Service("service"),
    Module("module"),
    OccurredAt("occurredAt"),
    SubmittedAt("submittedAt"),
        /**
         * The deeper indentation of this and later entries hints at nesting under the entries
         * above them, but the enum itself is flat; placing one key inside another is left to
         * whatever code builds the event.
         */
        Pd("pd"),
            Sc("sc"),
    EventType("eventType"),
    Quality("quality"),
    IngestionType("ingestionType"),
        CustomerDomainMetadata("customerDomainMetadata"),
            GigyaCustomerAccountId("gigyaCustomerAccountId"),
            BrazeDeviceId("brazeDeviceId"),
        TdaMetadata("tdaMetadata"),
            TdaAppVersion("tdaAppVersion"),
            TdaAppLanguage("tdaAppLanguage"),
            TdaAppSearchCountry("tdaAppSearchCountry"),
            TdaPushEnabled("tdaPushEnabled"),
            TdaDeviceLocale("tdaDeviceLocale"),
            TdaDeviceOS("tdaDeviceOS"),
            TdaDeviceOSVersion("tdaDeviceOSVersion"),
            TdaDeviceType("tdaDeviceType"),
            TdaDeviceModel("tdaDeviceModel"),
            TdaDeviceScreenWidth("tdaDeviceScreenWidth"),
            TdaDeviceScreenHeight("tdaDeviceScreenHeight"),
            TdaDeviceTimeZone("tdaDeviceTimeZone"),
    Payload("payload"),
}
