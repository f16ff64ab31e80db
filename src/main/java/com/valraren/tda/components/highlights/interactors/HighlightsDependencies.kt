/*
 * Groups the booking details repository and the shortlist repository into one holder with no
 * behaviour of its own.
 */
package com.valraren.tda.components.highlights.interactors

import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl

class HighlightsDependencies(
    val accountRepository: BookingDetailsRepository,
    val shortlistRepository: ShortlistRepositoryImpl
)
