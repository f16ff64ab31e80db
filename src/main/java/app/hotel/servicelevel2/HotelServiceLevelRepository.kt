/*
 * Loads a hotel's service level and its rep details from the network API and converts the
 * responses into app models. getServiceLevel and getValleZa each make one request;
 * getHotelServiceServiceLevel runs both and pairs the results, requesting rep details only when
 * asked. Every successful rep-details load is also written into serviceLevelState, so its
 * collectors see details even when they arrived while building the pair. Service-level errors
 * become empty wrappers, while getValleZa passes its errors on.
 */
package app.hotel.servicelevel2

import app.hotel.servicelevel.HotelServiceLevel
import app.hotel.servicelevel.HotelServiceLevelValleZa
import app.hotel.servicelevel.HotelServiceLevelWrapper
import app.hotel.servicelevel.Content
import app.hotel.servicelevel.Rep
import app.hotel.servicelevel.ValleZa
import app.hotel.servicelevel.VisitingTimes
import app.welcome.TuiWelcomeInfo
import app.welcome.TuiWelcomeWrapper
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.tda.components.hotel.servicelevel.mapper.TimeStringParser
import com.valraren.tda.data.models.generic.RichCallToAction
import com.valraren.utils.date.TuiDateFormat
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.WelcomeScheduleMapper
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow

class HotelServiceLevelRepository(
    private val api: TuiNetworkApi,
    private val mapper: TimeStringParser
) {

    /**
     * Holds the rep details from the latest successful getValleZa call; it is null until the first
     * success and is left unchanged when a request fails.
     */
    internal val serviceLevelState = MutableStateFlow<HotelServiceLevelValleZa?>(null)

    /**
     * Title and description are copied as they are; rep details become a ValleZa only when
     * present, and their call to action becomes a RichCallToAction only when it exists.
     */
    fun getServiceLevel(
        reservationCode: String,
        productId: String?,
        currency: String?
    ): Single<HotelServiceLevelWrapper> {
        // Request and mapping errors are turned into an empty wrapper, so callers receive a value
        // instead of an error.
        return api.getHotelServiceLevel(
            reservationCode,
            productId,
            currency
        ).map { dto ->
            val serviceLevel = with(mapper) {
                HotelServiceLevel(
                    title = dto.title,
                    description = dto.description,
                    valleZa = dto.repoDetails?.let { valleZa ->
                        ValleZa(
                            name = valleZa.name,
                            description = valleZa.description,
                            imageUrl = valleZa.imageUrl,
                            cta = valleZa.cta?.let { cta ->
                                RichCallToAction(
                                    layout = Layout(title = cta.title),
                                    action = Action(
                                        type = cta.type,
                                        target = cta.target
                                    )
                                )
                            }
                        )
                    }
                )
            }
            HotelServiceLevelWrapper(serviceLevel)
        }.onErrorReturn { HotelServiceLevelWrapper() }
    }

    /**
     * The service level of [hotelId] together with its welcome info, as one item. The welcome info
     * is loaded from the rep details only when [shouldLoadTuiAppWelcome] is set; when it is not, or
     * when that request fails, an empty welcome wrapper is used. A failed service-level request
     * gives an empty service-level wrapper (see getServiceLevel).
     */
    fun getHotelServiceServiceLevel(
        reservationCode: String,
        hotelId: String?,
        startDate: String,
        shouldLoadTuiAppWelcome: Boolean,
    ): Flowable<Pair<HotelServiceLevelWrapper, TuiWelcomeWrapper>> {
        // An empty startDate is passed on as null, not as an empty string.
        val serviceLevel = getServiceLevel(reservationCode, startDate.ifEmpty { null }, hotelId)
        // When enabled, this request also updates serviceLevelState on success; when disabled, no
        // request is made and the state is not touched.
        val welcome = if (shouldLoadTuiAppWelcome) {
            getValleZa(reservationCode, null, hotelId, null, null)
                .map { details -> details.toTuiWelcomeWrapper() ?: TuiWelcomeWrapper() }
                .onErrorReturn { TuiWelcomeWrapper() }
        } else {
            Single.just(TuiWelcomeWrapper())
        }
        // zipWith waits for both Singles and emits one pair; because each side recovers from
        // request errors with an empty wrapper, the Flowable gives one item and completes instead
        // of failing.
        return serviceLevel.zipWith(welcome) { level, tuiWelcome -> level to tuiWelcome }.toFlowable()
    }

    /**
     * Unlike getServiceLevel, errors are not caught here, so a failed request reaches the
     * subscriber, and doOnSuccess runs only for a built result.
     */
    fun getValleZa(
        serviceLevelId: String,
        repCode: String?,
        productId: String?,
        currency: String?,
        repCountryCode: String?
    ): Single<HotelServiceLevelValleZa> {
        return api.getHotelServiceLevelValleZa(
            serviceLevelId, repCode, productId, currency, repCountryCode
        )
            .map { dto ->
                val details = with(mapper) {
                    // The six rep fields are passed to Rep by position, so their order must follow
                    // Rep's constructor parameters.
                    val rep = dto.rep
                    // texts is null when the content or its text list is missing. For the
                    // schedule, a missing map counts as empty, a blank additionalInfo such as "  "
                    // becomes null, and each key is parsed as a date; if two keys parse to the
                    // same date, associate keeps the later entry's times. Each time's start and
                    // end strings go through parse, while location is copied.
                    HotelServiceLevelValleZa(
                        rep = Rep(
                            rep.name,
                            rep.imageUrl,
                            rep.flagUrl,
                            rep.introText,
                            rep.spokenLanguages,
                            rep.spokenLanguagesTitle
                        ),
                        mainTitle = dto.content?.title,
                        texts = dto.content?.text?.map { textItem -> Content(textItem.title, textItem.items) },
                        visitingTimes = dto.visitingTimes?.let { visitingTimes ->
                            VisitingTimes(
                                title = visitingTimes.title,
                                scheduleNotAvailableText = visitingTimes.scheduleNotAvailableText,
                                noMoreVisitsText = visitingTimes.noMoreVisitsText,
                                additionalInfo = visitingTimes.additionalInfo?.takeIf(String::isNotBlank),
                                schedule = (visitingTimes.schedule ?: emptyMap())
                                    .mapNotNull { (key, schedule) ->
                                        // Entries whose key is not a valid date are skipped
                                        dateUtils.parseDate(key, TuiDateFormat.FORMAT_DATE)?.let { date -> date to schedule }
                                    }
                                    .associate { (date, schedule) ->
                                        date to schedule.times.map { time ->
                                            VisitingTimes.Time(
                                                startTime = parse(time.startTime),
                                                endTime = parse(time.endTime),
                                                location = time.location
                                            )
                                        }
                                    }
                            )
                        },
                        tuiWelcome = dto.tuiWelcome?.let { tuiWelcome -> WelcomeScheduleMapper(dateUtils).mapResponse(tuiWelcome) }
                    )
                }
                details
            }
            .doOnSuccess { details -> serviceLevelState.value = details }
    }

    /**
     * Returns null when the details carry no welcome info. Only title, description and schedule are
     * copied into the wrapper.
     */
    fun HotelServiceLevelValleZa.toTuiWelcomeWrapper(): TuiWelcomeWrapper? =
        tuiWelcome?.let { welcome ->
            TuiWelcomeWrapper(TuiWelcomeInfo(welcome.title, welcome.description, welcome.schedule))
        }
}
