/*
 * Holds one reusable composable lambda that draws TransferContactUs at full width. Its single
 * ClickableLinks entry has a word that matches the end of contactUsMessage, and it carries a url
 * with a null onClick.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.ui.text.ClickableLinks

internal object ComposableSingletonsTransferContactUs {
    val contactUsItem: @Composable () -> Unit = {
        TransferContactUs(
            modifier = Modifier.fillMaxWidth(),
            contactUsMessage = "Need help with your transfer? Contact us",
            actions = listOf(
                ClickableLinks(
                    word = "Contact us",
                    url = "someLink2",
                    onClick = null
                )
            )
        )
    }
}
