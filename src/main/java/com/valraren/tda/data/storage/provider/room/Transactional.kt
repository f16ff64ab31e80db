package com.valraren.tda.data.storage.provider.room

import io.reactivex.Completable

/**
 * Runs operations on the [RoomDaoProvider] atomically inside a single database transaction.
 */
interface Transactional {
    /**
     * This is deferred: each subscription runs the body in a new transaction.
     */
    fun transactionCompletable(transactionBody: (RoomDaoProvider) -> Unit): Completable
    fun transaction(transactionBody: (RoomDaoProvider) -> Unit)
}
