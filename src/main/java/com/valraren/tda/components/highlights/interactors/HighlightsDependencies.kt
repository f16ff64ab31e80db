package com.valraren.tda.components.highlights.interactors

import com.valraren.tda.components.account.repository.AccountRepository
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl

/**
 * Groups the two repositories and declares no behaviour.
 */
class HighlightsDependencies(
    val accountRepository: AccountRepository,
    val shortlistRepository: ShortlistRepositoryImpl
)
