/*
 * Declares the shortlist store's reactive contract, where deletions return Completable and reads
 * stream item model lists as a Flowable.
 */
package com.valraren.tda.components.shortlist.repository

import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import io.reactivex.Completable
import io.reactivex.Flowable

interface ShortlistRepository {
    fun removeShortlistItem(id: Long): Completable

    fun observeShortlistItems(): Flowable<List<ShortlistItemModel>>

    fun removeShortlistItems(ids: LongArray): Completable
}
