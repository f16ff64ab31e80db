package com.valraren.tda.components.shortlist.viewmodel

import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel

/**
 * Loading is cleared after every attempt, whether it succeeds or fails. Any failure inside
 * runCatching sets closeEvents, including an item that is not a holiday item.
 */
internal suspend fun ShortlistViewModel.shareHoliday(item: BaseShortlistItemUiModel) {
    val result = kotlin.runCatching {
        uiState.value = booleanToLoadingState(true)
        shortUrlRepository.getShortUrl(
            resolveShortUrl((item as ShortlistHolidayItemUiModel).bookingReference)
        )
    }
    uiState.value = booleanToLoadingState(false)
    result.onSuccess {
        externalIntents.shareText(it)
    }.onFailure {
        closeEvents.value = true
    }
}
