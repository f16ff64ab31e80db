/*
 * Converts booking destination data between network response models and database models, in both
 * directions. Each public method walks a list of destinations and hands nested parts to private
 * extension converters (info entries, region details, resorts, carousels, brochures) or to the
 * injected mappers (coordinates, images, text sections, calls to action). The two directions
 * mirror each other field for field, so a field added to one side needs a matching change in the
 * other. The class keeps no state beyond its four mappers, so its methods can be called in any
 * order.
 */
package app.booking.mapper

import com.valraren.database.models.booking.Carousel
import com.valraren.database.models.booking.destination.BookingDestination
import com.valraren.database.models.booking.destination.Brochure
import com.valraren.database.models.booking.destination.DestinationDetail
import com.valraren.database.models.booking.destination.DestinationInfo
import com.valraren.database.models.booking.destination.DestinationRegion
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.network.models.response.booking.destination.BrochureResponse
import com.valraren.network.models.response.booking.destination.DestinationDetailResponse
import com.valraren.network.models.response.booking.destination.DestinationInfoResponse
import com.valraren.network.models.response.booking.destination.DestinationRegionResponse
import com.valraren.tda.data.models.generic.mappers.CallToActionMapper
import com.valraren.tda.data.models.generic.mappers.CoordinateMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextContentMapper

/**
 * The four injected mappers are the only state, and both directions share them: the Db-named calls
 * serve response-to-database conversion and the Response-named calls serve the reverse.
 */
class BookingDestinationMapper(
    private val coordinateMapper: CoordinateMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val textContentMapper: TextContentMapper,
    private val callToActionMapper: CallToActionMapper
) {

    /**
     * The result has the same size and order as the input. Each nested list uses ?.map, so a null
     * list stays null and an empty list becomes an empty list, which keeps "absent" apart from
     * "none". For example, a response with destinationRegions = null yields a destination whose
     * destinationRegions is null. One region with resorts [a, b] and regionDetails = null yields
     * one DestinationRegion with two DestinationDetail resorts and null regionDetails.
     */
    fun toBookingDestination(list: List<BookingDestinationResponse>): List<BookingDestination> {
        return list.map { response ->
            BookingDestination(
                destinationInfos = response.destinationInfos?.map { destionationInfo ->
                    destionationInfo.toDestinationInfoDb()
                },
                destinationRegions = response.destinationRegions?.map { destinationRegionResponse ->
                    DestinationRegion(
                        regionInfo = destinationRegionResponse.regionInfo?.map { regionInfo ->
                            regionInfo.toDestinationInfoDb()
                        },
                        regionDetails = destinationRegionResponse.regionDetails?.map { destinationDetailResponse ->
                            destinationDetailResponse.toDestionationDetailDb()
                        },
                        resorts = destinationRegionResponse.resorts?.map { destinationDetailResponse ->
                            destinationDetailResponse.toDestionationDetailDb()
                        }
                    )
                },
                destinationType = response.destinationType,
                map = response.map?.let { coordinateMapper.mapToCoordinateDb(it) },
                carousel = response.carousel?.toCarouselDb(),
                infoSections = response.infoSections?.let {
                    // The whole infoSections value goes to the text mapper in one call, and only
                    // when it is non-null; a null value is stored as null.
                    textContentMapper.mapToTextContentDb(it)
                }
            )
        }
    }


    /**
     * This reverses toBookingDestination and follows the same null rules. It calls the Response
     * variants of the same coordinate and text mappers, so list sizes, order and null-versus-empty
     * distinctions carry back unchanged.
     */
    fun toBookingDestinationResponse(list: List<BookingDestination>): List<BookingDestinationResponse> {
        return list.map { destination ->
            BookingDestinationResponse(
                destinationInfos = destination.destinationInfos?.map { destionationInfo ->
                    destionationInfo.toDestinationInfoResponse()
                },
                destinationRegions = destination.destinationRegions?.map { destinationRegion ->
                    DestinationRegionResponse(
                        regionInfo = destinationRegion.regionInfo?.map { regionInfo ->
                            regionInfo.toDestinationInfoResponse()
                        },
                        regionDetails = destinationRegion.regionDetails?.map { destinationDetail ->
                            destinationDetail.toDestinationDetailResponse()
                        },
                        resorts = destinationRegion.resorts?.map { destinationDetail ->
                            destinationDetail.toDestinationDetailResponse()
                        }
                    )
                },
                destinationType = destination.destinationType,
                map = destination.map?.let { coordinateMapper.mapToCoordinateResponse(it) },
                carousel = destination.carousel?.toCarouselResponse(),
                infoSections = destination.infoSections?.let {
                    // This mirrors the database-side call: a null infoSections is passed through
                    // as null and never reaches the mapper.
                    textContentMapper.mapToTextContentResponse(it)
                }
            )
        }
    }

    /**
     * The name and id are copied unchanged, with no checks or defaults. A null or empty value in
     * the response lands as-is in the stored entry.
     */
    private fun DestinationInfoResponse.toDestinationInfoDb(): DestinationInfo {
        return DestinationInfo(
            name = name,
            id = id
        )
    }

    /**
     * This is the exact inverse of toDestinationInfoDb. It copies the same two fields, so an info
     * entry keeps its name and id through a round trip.
     */
    private fun DestinationInfo.toDestinationInfoResponse(): DestinationInfoResponse {
        return DestinationInfoResponse(
            name = name,
            id = id
        )
    }

    /**
     * Region details and resorts both convert through this function, so a change here affects both
     * lists in every region.
     */
    private fun DestinationDetailResponse.toDestionationDetailDb(): DestinationDetail {
        // Each optional part is converted only when present. A brochure with a null cta keeps its
        // title and copy and gets a null cta, while a null brochure stays null.
        return DestinationDetail(
            destinationInfo = this.destinationInfo?.map { response ->
                response.toDestinationInfoDb()
            },
            destinationType = this.destinationType,
            destinationMap = this.destinationMap?.let {
                // Coordinate conversion is delegated to the injected mapper, which is the same one
                // the top-level map field uses.
                coordinateMapper.mapToCoordinateDb(it)
            },
            carousel = this.carousel?.toCarouselDb(),
            infoSections = this.infoSections?.let {
                // As at the top level, the whole infoSections value is converted in one mapper
                // call.
                textContentMapper.mapToTextContentDb(it)
            },
            brochure = this.brochure?.let { brochure ->
                Brochure(
                    title = brochure.title,
                    copy = brochure.copy,
                    cta = brochure.cta?.let { cta ->
                        callToActionMapper.mapToCallToActionDb(cta)
                    }
                )
            }
        )
    }

    /**
     * This mirrors toDestionationDetailDb for the database-to-response direction. The brochure is
     * again built inline, with its cta converted only when present.
     */
    private fun DestinationDetail.toDestinationDetailResponse(): DestinationDetailResponse {
        // The destinationInfo list and destinationType are handled as in the opposite direction,
        // keeping null lists null.
        return DestinationDetailResponse(
            destinationInfo = this.destinationInfo?.map { response ->
                response.toDestinationInfoResponse()
            },
            destinationType = this.destinationType,
            destinationMap = this.destinationMap?.let {
                // The reverse coordinate call on the shared coordinate mapper.
                coordinateMapper.mapToCoordinateResponse(it)
            },
            carousel = this.carousel?.toCarouselResponse(),
            infoSections = this.infoSections?.let {
                // The reverse text-content call, skipped when infoSections is null.
                textContentMapper.mapToTextContentResponse(it)
            },
            brochure = this.brochure?.let { brochure ->
                BrochureResponse(
                    title = brochure.title,
                    copy = brochure.copy,
                    cta = brochure.cta?.let { cta ->
                        callToActionMapper.mapToCallToActionResponse(cta)
                    }
                )
            }
        )
    }

    /**
     * A carousel with null images becomes a carousel with null images, not a null carousel.
     * Callers reach this only through ?., so a missing carousel never gets here. Each image is
     * converted one by one, keeping its order.
     */
    private fun CarouselResponse.toCarouselDb(): Carousel {
        return Carousel(images = this.images?.map { imageDtoMapper.mapImageDb(it) })
    }

    /**
     * This is the inverse of toCarouselDb with the same null handling for images.
     */
    private fun Carousel.toCarouselResponse(): CarouselResponse {
        return CarouselResponse(images = this.images?.map{ imageDtoMapper.mapImageResponse(it) })
    }
}
