/*
 * Renders a titled banner with an optional message and an uppercased call-to-action, styled from
 * the BannerStyle held in LocalBannerStyle. Banner reads that style during composition, so a
 * caller must provide one first. CustomBanner does this by wrapping Banner in a provider for the
 * style it is given. Only the call-to-action text reacts to clicks.
 */
package com.valraren.tda.ui.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.ui.R
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.resourceTestTag

@Composable
fun Banner(
    modifier: Modifier,
    title: String,
    message: String = "",
    cta: String,
    onClick: () -> Unit = {},
) {
    // Reading the local throws if no BannerStyle has been provided above this call.
    val style = LocalBannerStyle.current

    // Background is applied before padding, so the colour fills the padded area too.
    Column(
        modifier
            .background(style.backgroundColor)
            .padding(all = TuiThemeAccessors.dimensions.bannerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            modifier = Modifier
                .resourceTestTag(R.string.alert_banner_view_title_text)
                .fillMaxWidth()
                .wrapContentHeight(),
            style = style.titleStyle,
            textAlign = TextAlign.Start,
        )
        // An empty message, which is the default, draws nothing, so no extra top gap appears
        // between the title and the call-to-action.
        if (message.isNotEmpty()) {
            Text(
                message,
                modifier = Modifier
                    .resourceTestTag(R.string.alert_banner_view_message_text)
                    .padding(top = TuiThemeAccessors.dimensions.messageTopPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                style = style.messageStyle,
                textAlign = TextAlign.Start,
            )
        }
        // The label is uppercased, so "Resend voucher" shows as "RESEND VOUCHER". Clickable comes
        // after the top padding, so that gap is not part of the tap area. The text sits at the
        // column's end.
        Text(
            cta.uppercase(),
            modifier = Modifier
                .resourceTestTag(R.string.alert_banner_view_action_confirmation)
                .align(Alignment.End)
                .wrapContentHeight()
                .padding(top = TuiThemeAccessors.dimensions.ctaTopPadding)
                .clickable { onClick() },
            style = style.ctaStyle,
        )
    }
}

@Composable
fun CustomBanner(
    modifier: Modifier,
    title: String,
    message: String = "",
    cta: String,
    bannerStyle: BannerStyle,
    onClick: () -> Unit = {},
) {
    CompositionLocalProvider(
        LocalBannerStyle provides bannerStyle
    ) {
        // Banner picks up bannerStyle through the local rather than as a parameter.
        Banner(modifier, title, message, cta, onClick)
    }
}

@Composable
@Preview
fun PreviewBanner() {
    TuiTheme.ProvideTuiTheme {
        Banner(
            modifier = Modifier,
            title = "Voucher not received?",
            message = "Kindly click below to resend it.",
            cta = "Resend voucher",
        )
    }
}
