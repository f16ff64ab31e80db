/*
 * Gathers the screen's state in one immutable value; every field has a default, so new states are
 * made with copy.
 */
package com.valraren.tda.components.transfer.models

import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Equality compares all eleven fields, so a copy with unchanged values equals the prior state.
 */
data class TransferInfoScreenState(
    val isLoading: Boolean = false,
    val isPullRefresh: Boolean = false,
    val error: ErrorState? = null,
    val emptyState: EmptyState? = null,
    val banner: TransferUpdateBanner? = null,
    val lastUpdated: LastUpdated? = null,
    val transferLegs: TransferLegs? = null,
    val legs: List<TransferLegState>? = null,
    val notificationsOptIn: TransferNotificationOptIn? = null,
    val showRefreshCta: Boolean = false,
    val showMapTrackingCard: Boolean = false
)
