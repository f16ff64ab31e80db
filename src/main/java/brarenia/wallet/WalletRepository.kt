package brarenia.wallet

import com.valraren.tda.components.brarenia.BrareNiaWalletModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Persists single travel-safety wallet models. Save and update complete with no value, and
 * getWallet emits one model by id.
 */
interface WalletRepository {
    /**
     * Save wallet
     * @param model : Wallet model
     * @return success empty response
     */
    fun saveWallet(model: BrareNiaWalletModel): Completable

    /**
     * Get saved wallet
     * @return wallet model
     */
    fun getWallet(id:Int): Single<BrareNiaWalletModel>


    /**
     * Update existing wallet document
     * @param id : Document id
     * @param title: Document name
     * @param description : document description
     * @return success empty response
     */
    fun updateWalletDocument(id: Int, title: String, description: String): Completable
}
