/*
 * Builds a new wallet repository over the Room database's DAO on every call.
 */
package com.valraren.tda.components.brarenia

import com.valraren.tda.TdaApplication

object BrareNiaRepositoryProvider {

    fun provideRepository(): BrareNiaWalletDataSource =
        TdaApplication.roomDatabase.getTdaBrareNiaWalletDao().let {
            BrareNiaWalletRepositoryImpl(it)
        }

}
