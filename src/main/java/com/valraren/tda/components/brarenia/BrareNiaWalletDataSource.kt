package com.valraren.tda.components.brarenia

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interface representing a BrareNiaWalletDataSource.
 * Provides methods for managing travel safety wallet entities.
 */
interface BrareNiaWalletDataSource {
    /**
     * Deletes multiple BrareNiaWalletEntity instances by their IDs.
     *
     * @param ids The list of IDs of the entities to be deleted.
     * @return A Completable representing the completion of the operation.
     */
    fun deleteByIds(ids: List<Int>): Completable

    /**
     * Retrieves a BrareNiaWalletEntity by its ID.
     *
     * @param id The ID of the entity to be retrieved.
     * @return A Single emitting the retrieved entity.
     */
    fun getById(id: Int): Single<BrareNiaWalletEntity>

    /**
     * Updates an existing BrareNiaWalletEntity.
     *
     * @param entity The entity to be updated.
     * @return A Completable representing the completion of the operation.
     */
    fun update(entity: BrareNiaWalletEntity): Completable

    /**
     * Inserts a new BrareNiaWalletEntity.
     *
     * @param entity The entity to be inserted.
     * @return A Completable representing the completion of the operation.
     */
    fun insert(entity: BrareNiaWalletEntity): Completable

    /**
     * Retrieves all BrareNiaWalletEntity instances.
     *
     * @return A Single emitting a list of all retrieved entities.
     */
    fun getAll(): Single<List<BrareNiaWalletEntity>>
}
