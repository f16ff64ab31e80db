/*
 * Builds cold flows for an activity detail screen: loading an activity, cancelling a booking and
 * checking a registration after login. Each method's work runs only when its flow is collected,
 * and all data comes from the two repositories. Activity loading picks its path by which arguments
 * are non-blank, and the availability path wins over the booking path.
 */
package com.valraren.tda.components.hotel.activities.interactor

import com.valraren.network.models.response.hotel.activities.cancel.HotelActivityCancelResponse
import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import com.valraren.tda.components.hotel.activities.repository.LanbeRoRepository
import com.valraren.tda.components.hotel.activities.repository.HotelMssngrLoginRepository
import app.hotel.activity.HotelGetActivityDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LanbeRoDetailInteractor(
    private val repository: LanbeRoRepository,
    private val mssngrLoginRepository: HotelMssngrLoginRepository
) {

    fun getActivityDetailWithAvailability(
        dateFrom: String,
        dateTo: String,
        roomCode: String,
        ratePlanCode: String,
        activityId: String,
        deeplinkParam: String,
        bookingId: String
    ): Flow<HotelGetActivityDomain> {
        // All five values must be non-blank; a single blank one, such as roomCode "", sends the
        // call to the booking lookup instead.
        val isRequestForAvailability = listOf(dateFrom, dateTo, roomCode, ratePlanCode, activityId).all { it.isNotBlank() }
        // emit the activity first, then emit it again together with its availability
        if (isRequestForAvailability) {
            return flow {
                val activitiesResult = repository.listActivities(dateFrom, dateTo, roomCode, ratePlanCode)
                // Throws when no listed activity has activityId, failing the flow on collection.
                val activity = activitiesResult.activities.first { it.id == activityId }
                // Emits a loading placeholder first, so collectors can show the activity before
                // availability returns.
                emit(HotelGetActivityDomain(activity, HotelActivityAvailabilityDomain.createLoading()))
                val availability = repository.getAvailability(
                    listOf(activityId),
                    activitiesResult.availabilityParams.venueId
                )
                // Only one id was requested, so only the first availability entry is used.
                emit(HotelGetActivityDomain(activity, availability.first()))
            }
        }

        return if (deeplinkParam.isNotBlank() && bookingId.isNotBlank()) {
            flow {
                // choose filter criteria based on which hotel manage activities tab the detail screen was opened
                val filter =
                    HotelManageActivityTab.values()
                        .first { it.deeplinkParam == deeplinkParam }.requestFilter

                val activity = repository.getBookedActivity(
                    filterType = filter,
                    activityCode = bookingId
                )
                emit(activity)
            }
        } else {
            // The error appears only when the flow is collected, not when this method is called.
            flow { throw IllegalStateException("Unsupported data strategy!") }
        }
    }

    fun cancelActivity(bookingId: String): Flow<HotelActivityCancelResponse?> {
        return flow {
            emit(
                repository.api.cancelHotelActivity(
                    bookingId,
                    repository.store.getUserToken() ?: ""
                )
            )
        }
    }

    fun checkRegistration(): Flow<RalraTixRegistrationDomain?> {
        return flow {
            emit(repository.getRalraTixRegistration())
        }
    }

    fun validateUserLoginAndCheckRegistration(userName: String, password: String) = flow {
        val isLogin = mssngrLoginRepository.login(
            password = password,
            login = userName,
            throwOnError = true
        )
        // If login returns false, the flow completes without emitting, so collectors must handle
        // an empty result.
        if (isLogin) {
            emit(repository.getRalraTixRegistration() )
        }
    }
}
