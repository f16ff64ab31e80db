package com.valraren.tda.components.shortlist.viewmodel

import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loading is cleared after every attempt that is not cancelled, whether it succeeds or fails.
 * Any failure other than cancellation inside runCatching sets closeEvents, including an item
 * that is not a holiday item.
 */
internal suspend fun ShortlistViewModel.shareHoliday(item: BaseShortlistItemUiModel) {
    val result = kotlin.runCatching {
        uiState.value = booleanToLoadingState(true)
        shortUrlRepository.getShortUrl(
            resolveShortUrl((item as ShortlistHolidayItemUiModel).bookingReference)
        )
    }
    (result.exceptionOrNull() as? CancellationException)?.let { throw it }
    uiState.value = booleanToLoadingState(false)
    result.onSuccess {
        externalIntents.shareText(it)
    }.onFailure {
        closeEvents.value = true
    }
}
