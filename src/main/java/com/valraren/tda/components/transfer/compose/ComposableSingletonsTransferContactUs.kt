package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.ui.text.ClickableLinks

/**
 * Held in an object so one lambda is reused; the clickable text must match a substring of the full
 * text to be linked.
 */
internal object ComposableSingletonsTransferContactUs {
    val contactUsItem: @Composable () -> Unit = {
        transferContactUsContent(
            modifier = Modifier.fillMaxWidth(),
            text = "Need help with your transfer? Contact us",
            clickableLinks = listOf(
                ClickableLinks(
                    text = "Contact us",
                    link = "someLink2",
                    push = null
                )
            )
        )
    }
}
