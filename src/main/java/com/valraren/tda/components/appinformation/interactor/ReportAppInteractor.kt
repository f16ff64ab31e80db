package com.valraren.tda.components.appinformation.interactor

import app.network.holder.NetworkHolder
import braze.BrazeSdkWrapper
import com.valraren.tda.data.auth.BookingIdentifierRepository
import tracking.metadata.MetadataIds

/**
 * Sends app reports through [reportRepository]; [metadataProvider] supplies the ids attached to
 * each report as metadata.
 */
class ReportAppInteractor(
    val reportRepository: NetworkHolder,
    val metadataProvider: ReportMetadataProvider,
)

/**
 * Where the report metadata comes from: the selected booking, the customer account (its session
 * id) and the messaging SDK user and device.
 */
class ReportMetadataProvider(
    val bookingStore: BookingIdentifierRepository,
    val accountStore: MetadataIds,
    val brazeManager: BrazeSdkWrapper,
)
