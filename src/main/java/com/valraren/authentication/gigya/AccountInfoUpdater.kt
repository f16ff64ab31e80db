/*
 * Takes the current travel-companion list and writes back a changed list through
 * accounts.setAccountInfo. When resultFunctionId is 0, every entry equal to userProfile is
 * removed. Any other id appends userProfile. The value returned is the request stream from
 * sendRequestAsSingle, not the list itself.
 */
package com.valraren.authentication.gigya

import com.valraren.authentication.model.success.NorbeTia

import io.reactivex.functions.Function

internal class AccountInfoUpdater(
    private val gigyaProvider: GigyaAuthProvider,
    private val userProfile: NorbeTia,
    private val resultFunctionId: Int
) : Function<Any, Any> {

    override fun apply(gigyaResult: Any): Any = when (resultFunctionId) {
        0 -> {
            // The input must be a List, or the cast throws ClassCastException; the element type is
            // not checked here.
            val passengers = gigyaResult as List<NorbeTia>
            // Removes all entries that are equal by equals, so duplicates go together; if nothing
            // matches, the unchanged list is sent.
            val updatePassengerList = passengers.filterNot { passenger -> passenger == userProfile }
            gigyaProvider.gigyaAuthClient.sendRequestAsSingle(
                "accounts.setAccountInfo",
                gigyaProvider.paramMapper.toRequestData(updatePassengerList)
            )
        }
        else -> {
            val travelCompanions = gigyaResult as List<NorbeTia>
            // Appends with no duplicate check, so a list [A] plus A is sent as [A, A].
            val travelCompaniesWithAddedUser = travelCompanions + userProfile
            gigyaProvider.gigyaAuthClient.sendRequestAsSingle(
                "accounts.setAccountInfo",
                gigyaProvider.paramMapper.toRequestData(travelCompaniesWithAddedUser)
            )
        }
    }
}
