/*
 * Turns hotel check-in network responses into local models, saves guests as pax rows and builds
 * the submit request body. Each step is an RxJava Function or BiFunction, so callers can chain
 * them into a stream. The shared `owner` repository supplies the conditional mapper used while
 * mapping and the DAO used for inserts. Guests and stored entities are matched by list position
 * when ids are written back, so the entity list must keep the guests' order. At submit time, saved
 * field rows are joined to pax rows by the pax row's local id.
 */
package checkin3

import app.errors2.NetworkErrorMapper
import app.hotelcheckin.model.HotelCheckIn
import app.hotelcheckin.model.HotelCheckInAvailability
import com.valraren.network.models.response.checkin.availability.HotelCheckInAvailabilityResponse
import com.valraren.network.models.response.checkin.paxs.HotelCheckInResponse
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitRequestBody
import com.valraren.tda.data.models.generic.AdditionalInfo
import com.valraren.tda.data.models.generic.CallToAction
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import com.valraren.tda.data.storage.provider.tables.hotel.models.EnumValue
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest
import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestField
import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestSection
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
@Suppress("TooManyFunctions")
class HotelCheckInResponseMapper(private val owner: HotelCheckInRepository) {

    /**
     * Copies the response field by field into a HotelCheckIn. Optional parts stay null when
     * absent: enum values, error and the requiredIf, visibleIf and hiddenIf conditions. The three
     * conditions go through `owner.conditionalMapper` only when present. A null countryCodes list
     * becomes an empty map.
     */
    fun toHotelCheckInLocal() = Function<HotelCheckInResponse, HotelCheckIn> { dto ->
        HotelCheckIn(
            title = dto.title,
            subtitle = dto.subtitle,
            description = dto.description,
            countryCodes = dto.countryCodes.orEmpty().mapNotNull { mapOf ->
                val key = mapOf["key"]
                // Each country entry is a map read by its "key" and "value" entries, for example
                // [{key=A, value=x}, {key=B}] gives {A=x}.
                val value = mapOf["value"]
                // Entries missing either part are dropped. If two entries share a key, `toMap`
                // keeps the later one.
                if (key != null && value != null) key to value else null
            }.toMap(),
            guests = dto.guests.map { guestDto ->
                Guest(
                    id = guestDto.id,
                    hotelReservationId = guestDto.hotelReservationId,
                    salutation = guestDto.salutation,
                    fullName = guestDto.fullName,
                    sections = guestDto.sections.map { sectionDto ->
                        GuestSection(
                            title = sectionDto.title,
                            fields = sectionDto.fields.map { sectionField ->
                                GuestField(
                                    key = sectionField.key,
                                    title = sectionField.title,
                                    type = sectionField.type,
                                    hint = sectionField.hint,
                                    format = sectionField.format,
                                    enumValues = sectionField.enumValues?.map { enumField ->
                                        EnumValue(
                                            key = enumField.key,
                                            value = enumField.value
                                        )
                                    },
                                    required = sectionField.required,
                                    value = sectionField.value,
                                    editable = sectionField.editable,
                                    requiredIf = sectionField.requiredIf?.let { owner.conditionalMapper.map(it) },
                                    visibleIf = sectionField.visibleIf?.let { owner.conditionalMapper.map(it) },
                                    hiddenIf = sectionField.hiddenIf?.let { owner.conditionalMapper.map(it) },
                                    countryCodes = sectionField.countryCodes,
                                )
                            }
                        )
                    }
                )
            },
            cta = CallToAction(
                title = dto.cta.title,
                type = dto.cta.type,
                target = dto.cta.target
            ),
            error = dto.error?.let { NetworkErrorMapper.mapNetworkErrorModel(it) }

        )
    }

    /**
     * Spreads the list into the DAO's vararg insert. If the insert fails, `onErrorComplete`
     * completes the stream instead of emitting the error, so later steps still run.
     */
    fun insertPaxEntities() = Function { paxEntities: List<HotelCheckInPaxEntity> ->
        owner.hotelCheckInDao.insertPaxes(*paxEntities.toTypedArray()).onErrorComplete()
    }

    /**
     * Builds one pax entity per guest, tagged with the id of the stored check-in. A null guest id
     * is stored as "". `toInt` keeps only the low 32 bits of the Long, so ids above Int.MAX_VALUE
     * would wrap.
     */
    fun toPersistedEntities(hotelCheckInResponse: HotelCheckIn) =
        Function<Long, List<HotelCheckInPaxEntity>> { hotelCheckInId ->
            hotelCheckInResponse.guests.map { hotelGuest ->
                HotelCheckInPaxEntity(
                    paxId = hotelGuest.id.orEmpty(),
                    checkInId = hotelCheckInId.toInt(),
                    guest = hotelGuest
                )
            }
        }

    /**
     * Replaces each guest's id with the id of the entity at the same index. For example, guests
     * [g0, g1] and entity ids [7, 8] give ids "7" and "8". If there are fewer entities than
     * guests, `getOrNull` returns null and the id becomes the text "null".
     */
    fun toPersistedPaxIds(hotelCheckInResponse: HotelCheckIn) =
        Function<List<HotelCheckInPaxEntity>, HotelCheckIn> { paxEntities ->
            hotelCheckInResponse.copy(
                guests = hotelCheckInResponse.guests.mapIndexed { index, hotelGuest ->
                    hotelGuest.copy(id = paxEntities.getOrNull(index)?.id.toString())
                }
            )
        }

    /**
     * Maps the availability block. The call to action and the banner are each null when the
     * response omits them.
     */
    fun toHotelCheckInAvailabilityLocal() =
        Function<HotelCheckInAvailabilityResponse, HotelCheckInAvailability> { response ->
            HotelCheckInAvailability(
                cta = response.availability.cta?.let {
                    // The analytics value is wrapped in a one-element AdditionalInfo list.
                    CallToAction(
                        title = it.title,
                        type = it.type,
                        target = it.target,
                        additionalInfo = listOf(
                            AdditionalInfo(
                                additionalInfoAnalytics = it.analytics
                            )
                        )
                    )
                },
                hotelBanner = response.availability.hotelCheckInBanner?.let { banner ->
                    HotelCheckInAvailability.HotelBanner(
                        title = banner.title,
                        subtitle = banner.subtitle
                    )
                }
            )
        }

    /**
     * Sends one guest for each pax entity, using the server `paxId` as its id. The guest's fields
     * are the saved rows whose `paxId` equals the entity's local `id` as text and whose value is
     * not empty. For example, with entity id 7 and paxId "abc", a saved row ("7", key k, value
     * "v") is sent under "abc", while a row with value "" is skipped. A guest with no matching
     * rows is still sent, with an empty field list.
     */
    val toPostRequestBody: BiFunction<List<HotelCheckInPaxEntity>, List<HotelCheckInPaxSavedFieldEntity>, HotelCheckInSubmitRequestBody> =
        BiFunction { hotelCheckInPaxEntities, hotelCheckInPaxSavedFieldEntities ->
            HotelCheckInSubmitRequestBody(
                guests = hotelCheckInPaxEntities.map { hotelCheckInPaxEntity ->
                    HotelCheckInSubmitRequestBody.Guest(
                        id = hotelCheckInPaxEntity.paxId,
                        hotelReservationId = hotelCheckInPaxEntity.guest.hotelReservationId,
                        fields = hotelCheckInPaxSavedFieldEntities.filter { hotelCheckInEntitySavedPax ->
                            hotelCheckInEntitySavedPax.paxId == hotelCheckInPaxEntity.id.toString() && hotelCheckInEntitySavedPax.value.isNotEmpty()
                        }.map {
                            HotelCheckInSubmitRequestBody.Field(
                                key = it.key,
                                value = it.value
                            )
                        }
                    )
                }

            )
        }
}
