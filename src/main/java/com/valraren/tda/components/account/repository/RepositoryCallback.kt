/*
 * Serves as the one RxJava Function behind several stages of CustomerAccountRepository, with kind
 * choosing the branch. Input and output are typed Any, so each caller casts the object to the
 * exact Function type its operator needs. An input of the wrong type fails with ClassCastException
 * inside apply.
 */
package com.valraren.tda.components.account.repository

import account.bookings.CustomerAccountBookingSummaryEntity
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import app.profile2.ErrorSingleFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleResumeNext
class RepositoryCallback : Function<Any, Any> {

    private val owner: CustomerAccountRepository
    private val kind: Int

    constructor(owner: CustomerAccountRepository, kind: Int) : super() {
        this.owner = owner
        this.kind = kind
    }

    /**
     * Kind 0 is used for network errors in getCustomerAccountBookings, 1 for mapping, 2 for the
     * local fallback and 3 in removeBooking. Any other kind, such as 4 from getLocalBookings, maps
     * a summary entity.
     */
    override fun apply(input: Any): Any {
        return when (kind) {
            // CompletableFromSingle ignores the value. It completes when handleEmptyResponse gives
            // the empty list for 204 and errors otherwise.
            3 -> CompletableFromSingle(owner.handleEmptyResponse(input as Throwable))
            1 -> {
                owner.customerAccountMapper.mapCustomerAccountBookings(input as List<CustomerAccountBookingResponse>)
            }
            // If the local read fails, ErrorSingleFunction receives the original network error
            // rather than the local one.
            2 -> SingleResumeNext(
                owner.getLocalBookings(),
                ErrorSingleFunction(input as Throwable)
            )
            0 -> owner.handleEmptyResponse(input as Throwable)
            else -> {
                owner.customerAccountMapper.toCustomerAccountBookings(
                    input as CustomerAccountBookingSummaryEntity
                )
            }
        }
    }
}
