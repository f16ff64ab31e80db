/*
 * Pairs a content card model with the callbacks to run when its action or close control is
 * clicked.
 */
package com.valraren.tda.components.transfer.models

import com.valraren.tda.ui.models.ContentCardModel

data class TransferNotificationOptIn(
    val contentModel: ContentCardModel,
    val onActionClick: () -> Unit,
    val onCloseClick: () -> Unit,
)
