/*
 * Adapts an Rx Function into a Completable that runs a CheckInSaveTask for one booking. Type 0
 * passes the input as successful check-in directions, and any other type passes it as stored
 * entities to mark as failed. The task runs only when the returned Completable is subscribed.
 */
package com.valraren.tda.components.flight.repository

import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromAction
class CheckInCompletableMapper(
    val testRepository: CheckInRepositoryImpl,
    val bookingId: String,
    val type: Int
) : Function<Any, Completable> {

    override fun apply(destinations: Any): Completable {
        when (type) {
            0 -> return CompletableFromAction(
                CheckInSaveTask(
                    destinations as List<Any>,
                    testRepository,
                    bookingId,
                    0
                )
            )
            else -> return CompletableFromAction(
                CheckInSaveTask(
                    destinations as List<Any>,
                    testRepository,
                    bookingId,
                    1
                )
            )
        }
    }
}
