package app.destination.viewmodel

import app.account.AccountStorage
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository

/**
 * identifierRepository goes only to BookingRetriever; accountRepository and storage are exposed
 * for callers.
 */
class AccountAuthInteractor(
    val accountRepository: BookingDetailsRepository,
    val storage: AccountStorage,
    identifierRepository: BookingIdentifierRepository,
) : BookingRetriever(identifierRepository)
