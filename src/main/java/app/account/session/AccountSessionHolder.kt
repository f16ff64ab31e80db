/*
 * Groups the booking summary and customer account repositories passed in with an auth store.
 */
package app.account.session

import app.account2.AccountInfo
import com.valraren.tda.components.account.repository.BookingSummaryRepository
import com.valraren.tda.components.account.repository.CustomerAccountRepository
import com.valraren.tda.data.auth.AuthManagerImpl

class AccountSessionHolder(val accountRepository: BookingSummaryRepository, val profileRepository: CustomerAccountRepository) {
    /**
     * Every holder gets the same AuthManagerImpl object, seen only through the AccountInfo type.
     */
    val authStore: AccountInfo = AuthManagerImpl
}
