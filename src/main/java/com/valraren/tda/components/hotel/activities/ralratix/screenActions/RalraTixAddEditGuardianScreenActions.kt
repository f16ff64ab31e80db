/*
 * Bundles eight screen callbacks into one value, each defaulting to a shared no-op singleton
 * object.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

import android.net.Uri

/**
 * As a data class, copy can swap single callbacks while the others keep their current values.
 */
data class RalraTixAddEditGuardianScreenActions(
    val loadData: () -> Unit = DefaultLoadData,
    val saveOrUpdate: () -> Unit = DefaultSaveOrUpdate,
    val onNavigateToAddPhoto: (Uri) -> Unit = DefaultOnNavigateToAddPhoto,
    val onNavigateToAddSignature: () -> Unit = DefaultOnNavigateToAddSignature,
    val onNavigateToChoosePax: () -> Unit = DefaultOnNavigateToChoosePax,
    val onPassengerNameSelected: () -> Unit = DefaultOnPassengerNameSelected,
    val dismissPassengersDialog: () -> Unit = DefaultDismissPassengersDialog,
    val hideBanner: () -> Unit = DefaultHideBanner
)
