/*
 * Adapts InterimScreenLoader to RxJava function interfaces, with kind choosing what the
 * one-argument apply does. Kind 1 handles errors: on the help login screen it retries network
 * errors and maps the result with a kind-2 mapper. Any other error is emitted again. Every other
 * kind maps a response without hotel details. The two-argument apply combines a response with
 * hotel contact details.
 */
package app.interim

import app.braze.callbacks.TaskDispatcher
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.response.booking.garda.bookingproduct.HotelContactDetails
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.interim.models.InterimMappedData
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
class InterimStepMapper(
    val owner: InterimScreenLoader,
    val kind: Int,
) : Function<Any?, Any?>,
    BiFunction<Any?, Any?, Any?> {

    /**
     * Each branch casts its input, so an input that does not match the kind fails with a
     * ClassCastException.
     */
    override fun apply(input: Any): Any {
    return when (kind) {
        0 -> {
            val response = input as InterimScreenResponse
            owner.buildMappedData(response, null)
        }
        1 -> {
            val error = input as Throwable
            when {
                // On the help login screen a network error is retried through the repository
                owner.interimType == InterimType.HELPLOGIN &&
                error is NetworkErrorModel -> {
                    // The branch returns a Single instead of mapped data, so the caller must
                    // subscribe to it, as an error-resume function does.
                    SingleMap(
                        SingleFromCallable(TaskDispatcher(owner.repository, 12)),
                        InterimStepMapper(owner, 2),
                    )
                }
                else -> Single.error<InterimMappedData>(error)
            }
        }
        else -> {
            val response = input as InterimScreenResponse
            owner.buildMappedData(response, null)
        }
    }
    }

    override fun apply(first: Any, second: Any): Any {
    val response = first as InterimScreenResponse
    val details = second as HotelContactDetails
    return owner.buildMappedData(response, details)
    }
}
