/*
 * Models a load as empty, succeeded with a T, or failed with a throwable.
 */
package com.valraren.tda.components.transfer.models

sealed class TransferInfoLoadingState<out T> {

    /**
     * A plain class rather than an object, so two Empty instances compare unequal.
     */
    class Empty<out T> : TransferInfoLoadingState<T>()

    data class Success<out T>(
        val data: T
    ) : TransferInfoLoadingState<T>()

    data class Failure<out T>(
        val throwable: Throwable
    ) : TransferInfoLoadingState<T>()
}
