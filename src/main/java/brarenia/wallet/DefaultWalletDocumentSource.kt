/*
 * Serves saved wallet documents from the wallet data source. getDocuments reads all entities and
 * converts the list with MappingFunction, built with this source and selector 1. deleteDocuments
 * passes the ids straight to the data source and returns its Completable unchanged.
 */
package brarenia.wallet

import app.mapping2.MappingFunction
import com.valraren.tda.components.brarenia.BrareNiaWalletDataSource
import com.valraren.tda.components.brarenia.BrareNiaWalletEntity
import com.valraren.tda.components.brarenia.models.BrareNiaWalletDocumentUIModel
import core.form.support.SearchDependencies
import io.reactivex.Completable
import io.reactivex.Single

class DefaultWalletDocumentSource(val brareNiaApi: BrareNiaWalletDataSource,
                                   val documentMapper: SearchDependencies) : WalletDocumentSource {

    /**
     * Get list of saved wallet documents
     * @return list of wallet documents
     */
    override fun getDocuments(): Single<List<BrareNiaWalletDocumentUIModel>> {
        return brareNiaApi.getAll()
            .map(MappingFunction(this, 1) as io.reactivex.functions.Function<List<BrareNiaWalletEntity>, List<BrareNiaWalletDocumentUIModel>>)
    }

    /**
     * Delete wallet documents
     * @param ids : list of ids
     */
    override fun deleteDocuments(ids: List<Int>): Completable {
        // The id list goes through as given, with no de-duplication or empty check here.
        return brareNiaApi.deleteByIds(ids)
    }
}
