package brarenia.wallet

import com.valraren.tda.components.brarenia.models.BrareNiaWalletDocumentUIModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Source of saved travel-safety wallet documents, exposed as Rx types for listing and bulk
 * deletion.
 */
interface WalletDocumentSource {
    /**
     * Get list of saved wallet documents
     * @return list of wallet documents
     */
    fun getDocuments(): Single<List<BrareNiaWalletDocumentUIModel>>

    /**
     * Delete wallet documents
     * @param ids : list of ids
     */
    fun deleteDocuments(ids: List<Int>): Completable
}
