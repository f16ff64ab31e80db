/*
 * Holds three screen callbacks; any omitted one defaults to a do-nothing singleton.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

data class RalraTixBookerRegisterScreenActions(
    val loadData: () -> Unit = DefaultLoadDataAction,
    val saveForm: () -> Unit = DefaultSaveFormAction,
    val hideBanner: () -> Unit = DefaultHideBannerAction,
)
