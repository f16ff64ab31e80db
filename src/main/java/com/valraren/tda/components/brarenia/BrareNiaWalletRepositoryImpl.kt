package com.valraren.tda.components.brarenia

import io.reactivex.Completable
import io.reactivex.Single
import app.brarenia.BrareNiaActionSink
import app.brarenia.BrareNiaBannerRelay

/**
 * Implementation of the [BrareNiaWalletDataSource] interface.
 * Completed travel safety wallet operations notify the banner action sink.
 * The repository reads and writes the travel safety wallet through the dao class.
 *
 * @property dao The instance of [BrareNiaWalletDao].
 * @property typeResolver Receives the banner actions of completed operations.
 */
class BrareNiaWalletRepositoryImpl(
    private val dao: BrareNiaWalletDao,
    val typeResolver: BrareNiaActionSink = BrareNiaBannerRelay
) : BrareNiaWalletDataSource {

    /**
     * The Delete banner action fires only after the DAO completion, and is not sent when the
     * delete fails.
     */
    override fun deleteByIds(ids: List<Int>): Completable {
        return dao.deleteByIds(ids).doOnComplete(BrareNiaWalletCompletionAction(this, 0))
    }

    /**
     * Room's Single fails with EmptyResultSetException when no row has this id. Reads send no
     * banner action.
     */
    override fun getById(id: Int) = dao.getById(id)

    override fun update(entity: BrareNiaWalletEntity) =
        dao.update(entity).doOnComplete(BrareNiaWalletCompletionAction(this, 1))


    /**
     * Action 2 matches no explicit branch in BrareNiaWalletCompletionAction, so it sends Add.
     */
    override fun insert(entity: BrareNiaWalletEntity) =
        dao.insert(entity).doOnComplete(BrareNiaWalletCompletionAction(this, 2))

    override fun getAll(): Single<List<BrareNiaWalletEntity>> {
        return dao.getAll()
    }

}
