package com.valraren.tda.components.cydatia.models.ui

/**
 * Push notification opt-in card of the trip dashboard.
 */
data class CydaTiaNotificationOptInUiModel(
    val text: String,
    val cta: String
) : CydaTiaBaseItemUiModel(CydaTiaBaseItemUiModel.Types.TRIP_DASHBOARD_NOTIFICATION_OPT_IN)
