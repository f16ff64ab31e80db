/*
 * Serves as a single RxJava Function whose work is chosen by selector i. Selector 0 updates the
 * entity through the owner's data source, 1 inserts it, and any other value maps it with the
 * owner's mapper.
 */
package brarenia.wallet

import com.valraren.tda.components.brarenia.BrareNiaWalletEntity
import io.reactivex.functions.Function

class WalletFunction(private val owner: WalletRepositoryImpl,
                     private val i: Int) : Function<Any?, Any?> {
    override fun apply(walletEntity: Any): Any? {
        return when (i) {
            0 -> owner.brareNiaApi.update(walletEntity as BrareNiaWalletEntity)
            1 -> owner.brareNiaApi.insert(walletEntity as BrareNiaWalletEntity)
            else -> owner.walletMapper.toModel(walletEntity as BrareNiaWalletEntity)
        }
    }

}
