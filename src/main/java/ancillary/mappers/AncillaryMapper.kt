/*
 * Converts ancillary data from the network response model into the database model, walking each
 * ancillary, its sections and each section's details. Nested objects are copied field by field,
 * while images and calls to action are handed to the injected ImageDtoMapper and
 * RichCallToActionEntityMapper. Every nullable nested part is mapped through ?.let or ?.map, so a
 * missing part stays null in the result rather than turning into an empty list or a default
 * object.
 */
package ancillary.mappers

import com.valraren.database.models.booking.ApplicableTime
import com.valraren.database.models.booking.garda.cyrovia.AncillaryDetails
import com.valraren.database.models.booking.garda.cyrovia.AncillaryInfoSection
import com.valraren.database.models.booking.garda.cyrovia.AncillaryState
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.RichCallToActionEntityMapper

/**
 * Keeps no state besides the two injected mappers, so one instance can map any number of lists,
 * and each call builds new database objects from its input.
 */
class AncillaryMapper(
    private val richCallToActionEntityMapper: RichCallToActionEntityMapper,
    private val imageDtoMapper: ImageDtoMapper
) {
    /**
     * Maps network cyrovia one-to-one, keeping list order. The database Ancillary shares its
     * name with the imported network type, so it is written fully qualified.
     */
    fun mapCyrovia(cyrovia: List<Ancillary>): List<com.valraren.database.models.booking.garda.cyrovia.Ancillary> =
        cyrovia.map { ancillary ->
            com.valraren.database.models.booking.garda.cyrovia.Ancillary(
                title = ancillary.title,
                productType = ancillary.productType,
                subTitle = ancillary.subTitle,
                ancillarySections = ancillary.ancillarySections?.map { ancillarySection ->
                    com.valraren.database.models.booking.garda.cyrovia.AncillarySection(
                        productType = ancillarySection.productType,
                        productSubType = ancillarySection.productSubType,
                        title = ancillarySection.title,
                        subTitle = ancillarySection.subTitle,
                        imageUrl = ancillarySection.imageUrl,
                        ancillaryDetails = ancillarySection
                            .ancillaryDetails
                            ?.let { ancillaryDetails ->
                                AncillaryDetails(
                                    title = ancillaryDetails.title,
                                    subTitle = ancillaryDetails.subTitle,
                                    buttonLabel = ancillaryDetails.buttonLabel,
                                    applicableTime = ancillaryDetails.applicableTime?.let {
                                        // Dates and time zones are copied as separate fields with
                                        // no conversion, so a start and end in different zones
                                        // pass through unchanged.
                                        ApplicableTime(
                                            startDate = it.startDate,
                                            endDate = it.endDate,
                                            endTimeZone = it.endTimeZone,
                                            startTimeZone = it.startTimeZone
                                        )
                                    },
                                    images = ancillaryDetails.images?.map { image ->
                                        image.let(imageDtoMapper::mapImageDb)
                                    },
                                    cta = ancillaryDetails.cta?.let { richCallToActionEntityMapper.mapToRichCallToActionDb(it) },
                                    ancillaryState = ancillaryDetails.ancillaryState?.let {
                                        // The enabled flag and key are copied as they are; a null
                                        // ancillaryState on the network side leaves the database
                                        // state null instead of giving a disabled default.
                                        AncillaryState(
                                            title = it.title,
                                            subTitle = it.subTitle,
                                            isAncillaryEnabled = it.isAncillaryEnabled,
                                            key = it.key
                                        )
                                    },
                                    infoSections = ancillaryDetails.infoSections?.map {
                                        // Info sections keep their network order, so two sections
                                        // in the response become two AncillaryInfoSection entries
                                        // in the same positions; an empty list stays empty and a
                                        // null list stays null.
                                        AncillaryInfoSection(
                                            header = it.header, intro = it.intro, body = it.body
                                        )
                                    }
                                )
                            },
                        serviceId = ancillarySection.serviceId,
                        productName = ancillarySection.productName
                    )
                },
            )
        }
}
