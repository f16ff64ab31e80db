/*
 * Stores and reads wallets through the data source, using WalletFunction as the selector-driven
 * step. saveWallet inserts, through selector 1, the value that CallableDispatcher(this, model, 8)
 * produces. getWallet maps the loaded entity to a model through selector 2. updateWalletDocument
 * loads the entity, passes it through SearchCallbacks carrying title and description, then updates
 * it through selector 0.
 */
package brarenia.wallet

import app.dispatch2.CallableDispatcher
import app.search.dispatch.SearchCallbacks
import com.valraren.tda.components.brarenia.BrareNiaWalletDataSource
import com.valraren.tda.components.brarenia.BrareNiaWalletMapper
import com.valraren.tda.components.brarenia.BrareNiaWalletMapperImpl
import com.valraren.tda.components.brarenia.BrareNiaWalletModel
import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
class WalletRepositoryImpl(val brareNiaApi: BrareNiaWalletDataSource) : WalletRepository {

    /**
     * Bound to BrareNiaWalletMapperImpl rather than injected. WalletFunction reads both this and
     * brareNiaApi through its owner.
     */
    val walletMapper: BrareNiaWalletMapper = BrareNiaWalletMapperImpl

    /**
     * Save wallet
     * @return success empty response
     */
    override fun saveWallet(model: BrareNiaWalletModel): Completable {
        // SingleFromCallable runs the callable only on subscription, so nothing is built or
        // inserted until the Completable is subscribed. The callable's result is cast to
        // BrareNiaWalletEntity by selector 1.
        return SingleFlatMapCompletable(
            SingleFromCallable(
                CallableDispatcher(
                    this,
                    model,
                    8
                )
            ),
            WalletFunction(this, 1) as Function<Any?, CompletableSource>
        )
    }

    /**
     * Get saved wallet
     * @return wallet model
     */
    override fun getWallet(id:Int): Single<BrareNiaWalletModel> {
        // Any selector other than 0 or 1 maps, and 2 is used here.
        return brareNiaApi.getById(id).map(WalletFunction(this, 2) as Function<Any, BrareNiaWalletModel>)
    }

    /**
     * Update existing wallet document
     * @param id : Document id
     * @param title: Document name
     * @param description : document description
     * @return success empty response
     */
    override fun updateWalletDocument(id: Int, title: String, description: String): Completable {
        // The value from SearchCallbacks is cast to BrareNiaWalletEntity by selector 0 before
        // update. A failed lookup ends the Completable with that error.
        return brareNiaApi.getById(id)
            .map(SearchCallbacks(title, description, 22))
            .flatMapCompletable(
                WalletFunction(
                    this, 0
                ) as Function<Any, CompletableSource>
            )
    }
}
