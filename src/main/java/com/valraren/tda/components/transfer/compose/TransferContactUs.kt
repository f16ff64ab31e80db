/*
 * Renders a contact-us message as full-width body text in which given words act as links. The
 * ContactUs overload unpacks the model's text and actions and passes them to the String overload,
 * which draws them, and a preview feeds it two sample links.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.components.transfer.models.ContactUs
import com.valraren.tda.ui.text.ClickableLinks
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyTwo

@Composable
internal fun TransferContactUs(
    modifier: Modifier = Modifier,
    contactUs: ContactUs
) {
    // The named argument contactUsMessage selects the String overload below, so this call
    // delegates and does not recurse.
    TransferContactUs(
        modifier = modifier,
        contactUsMessage = contactUs.text,
        actions = contactUs.actions
    )
}

@Preview(
    name = "small ",
    device = Devices.PIXEL_3,
    showBackground = true,
)
@Composable
internal fun TransferContactUsPreview() {
    TuiTheme {
        // Each link word matches a substring of the message exactly, the urls are empty and the
        // click lambdas do nothing.
        TransferContactUs(
            contactUsMessage = "Contact Us/1234\rContact Us 7890",
            actions = listOf(
                ClickableLinks(word = "Contact Us/1234", url = "") {},
                ClickableLinks(word = "Contact Us 7890", url = "") {},
            )
        )
    }
}

@Composable
internal fun TransferContactUs(
    modifier: Modifier = Modifier,
    contactUsMessage: String,
    actions: List<ClickableLinks>
) {
    tuiTypeBodyTwo(
        modifier = modifier
            .fillMaxWidth(),
        text = contactUsMessage,
        color = TuiThemeAccessors.colors.bodyTextColor,
        clickableLinks = actions,
    )
}
