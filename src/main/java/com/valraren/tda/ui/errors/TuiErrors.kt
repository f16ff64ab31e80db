/*
 * Builds full-screen error layouts in Jetpack Compose. GenericErrorScreen is a slot layout that
 * stacks an image, title, subtitle, button and footer on the theme background.
 * GenericUpsErrorScreen fills those slots from plain strings and a drawable and leaves the footer
 * empty. GenericUpsErrorPreview renders that screen inside ProvideTuiTheme, because both screens
 * read their colors from TuiThemeAccessors.
 */
package com.valraren.tda.ui.errors

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valraren.tda.ui.R
import com.valraren.tda.ui.buttons.TransparentCta
import com.valraren.tda.ui.image.TuiGenericImage
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH3
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH6

/**
 * Every slot defaults to an empty lambda, so a caller passes only the parts it needs and skipped
 * slots add nothing to the column.
 */
@Composable
fun GenericErrorScreen(
    image: @Composable () -> Unit = {},
    title: @Composable () -> Unit = {},
    subtitle: @Composable () -> Unit = {},
    button: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Colors come from the surrounding Tui theme, so this must be composed under a theme provider.
    val colors = TuiThemeAccessors.colors
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The call order fixes the vertical order, and Arrangement.Center centers the stack as one
        // group rather than spreading it out.
        image()
        title()
        subtitle()
        button()
        footer()
    }
}

@Composable
fun GenericUpsErrorPreview() {
    // Sample values with a no-op retry, shown under the Tui theme so the color lookups resolve.
    ProvideTuiTheme(
        content = {
            GenericUpsErrorScreen(
                title = "Something went wrong",
                subtitle = "Please try again",
                buttonText = "Retry",
                onRetry = {}
            )
        }
    )
}

/**
 * The content description default calls stringResource, which works here because defaults of a
 * composable are evaluated in composition; the image is 260dp wide unless overridden.
 */
@Composable
fun GenericUpsErrorScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    buttonText: String?,
    @DrawableRes imageRes: Int = R.drawable.ic_something_went_wrong,
    imageContentDescription: String? = stringResource(R.string.cd_search_something_went_wrong),
    imageWidth: Dp = 260.dp,
    contentScale: ContentScale = ContentScale.Fit,
    onRetry: () -> Unit){

    // The test tag is added to the caller's modifier, so tests find the screen by it whatever the
    // caller passes.
    GenericErrorScreen(
        image = {
            TuiGenericImage(
                resId = imageRes,
                modifier = Modifier.width(imageWidth),
                contentDescription = imageContentDescription,
                contentScale = contentScale
            )
        },
        title = {
            tuiTypeLightH3(
                modifier = Modifier.padding(16.dp),
                text = title,
                highContrast = false,
                color = TuiThemeAccessors.colors.titleColor
            )
        },
        subtitle = {
            tuiTypeBodyOne(
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                text = subtitle,
                highContrast = false,
                color = TuiThemeAccessors.colors.bodyColor
            )
        },
        button = {
            if (buttonText != null) {
                // No button is drawn when buttonText is null; the lambda then calls onRetry on
                // each click.
                TransparentCta(
                    Modifier,
                    true,
                    onClick = { onRetry() }
                ) {
                    tuiTypeLightH6(
                        modifier = Modifier.padding(12.dp),
                        color = TuiThemeAccessors.colors.buttonTextColor,
                        text = buttonText,
                        highContrast = true
                    )
                }
            }
        },
        modifier = modifier.testTag("ERROR_SCREEN_TEST_TAG")
    )
}
